/*
 * Thread that prepares and runs its own Looper while other threads block in getLooper until it
 * exists. A Throwable escaping the loop is printed and passed to onLooperError, and then the
 * thread ends.
 */
package quanotor;

import android.os.Looper;

public abstract class LooperThread extends Thread {
    public Looper looper;

    public LooperThread(String name) {
        super(name);
    }

    public Looper getLooper() {
        // Before start the thread is not alive, so this returns null instead of waiting.
        if (!isAlive()) {
            return null;
        }
        synchronized (this) {
            // Interrupts are ignored and the wait resumes; the loop also stops if the thread dies
            // without publishing a looper.
            while (isAlive() && this.looper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        return this.looper;
    }

    public abstract void onLooperError(Throwable throwable);

    @Override
    public void run() {
        android.os.Process.myTid();
        Looper.prepare();
        synchronized (this) {
            this.looper = Looper.myLooper();
            // Wakes every thread waiting in getLooper.
            notifyAll();
        }
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        try {
            Looper.loop();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            onLooperError(throwable);
        }
    }
}
