package feature.error;

import java.io.OutputStream;

/** Writes a capturer's images to the streams off the calling thread. */
class ScreenshotWriterThread extends Thread {
    final ScreenCapturer capturer;
    final OutputStream[] streams;

    ScreenshotWriterThread(ScreenCapturer capturer, OutputStream[] streams) {
        // The name makes the thread recognisable in thread dumps.
        super("ScreenshotWriter");
        this.capturer = capturer;
        this.streams = streams;
    }

    @Override
    public void run() {
        // Runs on this thread, so the caller is not blocked while images are written.
        ScreenCapturer.writeImagesOf(capturer, streams);
    }
}
