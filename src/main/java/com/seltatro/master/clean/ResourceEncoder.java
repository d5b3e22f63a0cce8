/*
 * An Encoder for Resource values of type T that adds no methods of its own.
 */
package com.seltatro.master.clean;

public interface ResourceEncoder<T>
  extends Encoder<Resource<T>>
{}
