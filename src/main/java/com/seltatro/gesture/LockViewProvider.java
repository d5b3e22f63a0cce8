package com.seltatro.gesture;

/**
 * Another name of {@link LockViewFactory}, for factories whose own class is called LockViewFactory.
 */
public interface LockViewProvider extends LockViewFactory {
}
