/*
 * Stand-in for Fresco 1.5.0's com.facebook.imagepipeline.memory.NativeMemoryChunk, which keeps its
 * bytes in native memory through libimagepipeline.so; that library can't load on the JVM (Robolectric's
 * host). Same public members, over a byte[] on the heap. The build keeps the AAR's class out of
 * target/classes, so this copy is the one that loads. getNativePtr hands out distinct addresses from a
 * counter: Fresco only compares them (copy locks the lower address first).
 */
package com.facebook.imagepipeline.memory;

import com.facebook.common.internal.Preconditions;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicLong;

public class NativeMemoryChunk implements Closeable {

    private static final AtomicLong nextPtr = new AtomicLong(1);

    private final long mNativePtr;
    private final int mSize;
    private byte[] mData;
    private boolean mClosed;

    public NativeMemoryChunk(int size) {
        Preconditions.checkArgument(size > 0);
        mSize = size;
        mData = new byte[size];
        mNativePtr = nextPtr.getAndAdd(size);
        mClosed = false;
    }

    public NativeMemoryChunk() {
        mSize = 0;
        mNativePtr = 0;
        mClosed = true;
    }

    @Override
    public synchronized void close() {
        mClosed = true;
        mData = null;
    }

    public synchronized boolean isClosed() {
        return mClosed;
    }

    public int getSize() {
        return mSize;
    }

    /** Copies up to count bytes from byteArray into this chunk at nativeMemoryOffset; returns how many. */
    public synchronized int write(int nativeMemoryOffset, byte[] byteArray, int byteArrayOffset, int count) {
        Preconditions.checkNotNull(byteArray);
        Preconditions.checkState(!isClosed());
        int actualCount = adjustByteCount(nativeMemoryOffset, count);
        checkBounds(nativeMemoryOffset, byteArray.length, byteArrayOffset, actualCount);
        System.arraycopy(byteArray, byteArrayOffset, mData, nativeMemoryOffset, actualCount);
        return actualCount;
    }

    /** Copies up to count bytes of this chunk at nativeMemoryOffset into byteArray; returns how many. */
    public synchronized int read(int nativeMemoryOffset, byte[] byteArray, int byteArrayOffset, int count) {
        Preconditions.checkNotNull(byteArray);
        Preconditions.checkState(!isClosed());
        int actualCount = adjustByteCount(nativeMemoryOffset, count);
        checkBounds(nativeMemoryOffset, byteArray.length, byteArrayOffset, actualCount);
        System.arraycopy(mData, nativeMemoryOffset, byteArray, byteArrayOffset, actualCount);
        return actualCount;
    }

    public synchronized byte read(int offset) {
        Preconditions.checkState(!isClosed());
        Preconditions.checkArgument(offset >= 0);
        Preconditions.checkArgument(offset < mSize);
        return mData[offset];
    }

    /** Copies count bytes of this chunk at offset into other at otherOffset. */
    public void copy(int offset, NativeMemoryChunk other, int otherOffset, int count) {
        Preconditions.checkNotNull(other);
        Preconditions.checkArgument(other.mNativePtr != mNativePtr);
        NativeMemoryChunk first = other.mNativePtr < mNativePtr ? other : this;
        NativeMemoryChunk second = first == this ? other : this;
        synchronized (first) {
            synchronized (second) {
                Preconditions.checkState(!isClosed());
                Preconditions.checkState(!other.isClosed());
                checkBounds(offset, other.mSize, otherOffset, count);
                System.arraycopy(mData, offset, other.mData, otherOffset, count);
            }
        }
    }

    public long getNativePtr() {
        return mNativePtr;
    }

    private int adjustByteCount(int offset, int count) {
        int available = Math.max(0, mSize - offset);
        return Math.min(available, count);
    }

    private void checkBounds(int myOffset, int otherLength, int otherOffset, int count) {
        Preconditions.checkArgument(count >= 0);
        Preconditions.checkArgument(myOffset >= 0);
        Preconditions.checkArgument(otherOffset >= 0);
        Preconditions.checkArgument(myOffset + count <= mSize);
        Preconditions.checkArgument(otherOffset + count <= otherLength);
    }
}
