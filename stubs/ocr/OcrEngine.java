// Stand-in for ML Kit's on-device text recognition engine (native code, not runnable on the JVM): recognises with tess4j over Debian's Tesseract.
package ocr;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.ImageConvertUtils;
import com.google.mlkit.vision.text.Text;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OcrEngine {
    private static Tesseract tesseract;

    /** One block per Tesseract block, in reading order; a blank image gives none. */
    public static synchronized Text recognize(InputImage image) throws MlKitException {
        Bitmap bitmap = ImageConvertUtils.getInstance().convertToUpRightBitmap(image);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage gray = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        gray.setRGB(0, 0, width, height, pixels, 0, width);
        List<Text.TextBlock> blocks = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (Word word : engine().getWords(gray, ITessAPI.TessPageIteratorLevel.RIL_BLOCK)) {
            String text = word.getText().trim();
            if (text.isEmpty()) continue;
            java.awt.Rectangle r = word.getBoundingBox();
            Rect box = new Rect(r.x, r.y, r.x + r.width, r.y + r.height);
            List<Point> corners = Arrays.asList(new Point(box.left, box.top), new Point(box.right, box.top),
                    new Point(box.right, box.bottom), new Point(box.left, box.bottom));
            // Each block here has no lines and the fixed language "und", while ML Kit's blocks
            // carry their lines and a detected language.
            blocks.add(new Text.TextBlock(text, box, corners, "und", null, new ArrayList<>()));
            texts.add(text);
        }
        return new Text(String.join("\n", texts), blocks);
    }

    private static Tesseract engine() {
        if (tesseract == null) {
            tesseract = new Tesseract();
            tesseract.setDatapath(tessdata());
            tesseract.setLanguage("eng");
        }
        return tesseract;
    }

    /** Debian keeps the language data in /usr/share/tesseract-ocr/VERSION/tessdata. */
    private static String tessdata() {
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles((dir, name) -> new File(dir, name + "/tessdata/eng.traineddata").exists());
        return new File(versions[0], "tessdata").getPath();
    }
}
