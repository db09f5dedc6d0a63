// Stand-in for Firebase ML Vision's text recognizer: hands the bitmap, as a PNG file, to Debian's
// tesseract (`tesseract file stdout`) and gives its text through the Task.
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FirebaseVisionTextRecognizer {

    /** Recognises the text of an image. */
    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        Task<FirebaseVisionText> task = new Task<>();
        // Runs tesseract to the end on the calling thread and returns a finished Task; ML Vision
        // recognises in the background and completes later.
        try {
            task.setResult(new FirebaseVisionText(recognize(image.bitmap)));
        } catch (IOException | InterruptedException e) {
            task.setException(e);
        }
        return task;
    }

    private static String recognize(Bitmap bitmap) throws IOException, InterruptedException {
        File png = File.createTempFile("vision", ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(png)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("the bitmap could not be written as PNG");
                }
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(text);
            }
            if (process.waitFor() != 0) {
                throw new IOException("tesseract exited with " + process.exitValue());
            }
            return text.toString(StandardCharsets.UTF_8.name()).trim();
        } finally {
            png.delete();
        }
    }
}
