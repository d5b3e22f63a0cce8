package com.seltatro.master.clean;

/**
 * One entry of an ItemGroup. No code reads a member of it.
 */
final class GroupItem {
}
