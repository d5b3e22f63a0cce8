package com.seltatro.master.clean;

/**
 * Resource of a decoded GIF; its size is that of its source bytes and first frame.
 */
final class ResourceWrapper2 implements Resource<Frame> {
    private final Frame frame;

    ResourceWrapper2(Frame frame) {
        if (frame == null) {
            throw new NullPointerException("Frame must not be null");
        }
        this.frame = frame;
    }

    @Override
    public final Frame get() {
        return frame;
    }

    @Override
    public final int getSize() {
        return frame.getData().length + ImageLoadUtil.getSize(frame.getFirstFrame());
    }

    @Override
    public final void recycle() {
        frame.getFirstFrame().recycle();
    }
}
