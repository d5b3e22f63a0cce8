/*
 * Single-callback interface that receives true on connection and false on loss.
 */
package com.seltatro.master.clean;

/**
 * Told when the network connection comes or goes.
 */
interface ConnectivityListener {
    void onConnectivityChanged(boolean connected);
}
