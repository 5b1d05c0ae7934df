package feature.error;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jutils.LogUtils;

/** A report the user sends without screenshots loses its screenshot entries and keeps the rest. */
class DiagnosticsTest {
    @Test
    void screenshotsLeaveTheBundleAndTheOtherFilesStay(@TempDir Path dir) throws Exception {
        File settings = write(dir, "settings.xml", "<settings/>");
        File shot = write(dir, "screenshot1.jpg", "jpeg");
        File bundle = dir.resolve("report.zip").toFile();
        LogUtils.zip(bundle, new String[] {settings.getPath(), shot.getPath(), dir.resolve("missing.t").toString()});

        Diagnostics.deleteScreenshotFromBundle(bundle);

        List<String> names = new ArrayList<String>();
        String content = null;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(bundle))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                names.add(e.getName());
                content = new String(in.readAllBytes(), "UTF-8");
            }
        }
        assertEquals(List.of("settings.xml"), names);
        assertEquals("<settings/>", content);
    }

    private static File write(Path dir, String name, String text) throws Exception {
        File f = dir.resolve(name).toFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f;
    }
}
