// Stand-in for the outdoor optical device (no device can be had here): fills the device's media
// folder, the FTP root, with what its album holds: date folders ("20261201", "2026-12-02") with a
// few small JPEG photos drawn here, and a short MP4 made by ffmpeg's test source when ffmpeg is
// installed.
package standin.device;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.imageio.ImageIO;

public final class SampleMedia {

    private SampleMedia() {
    }

    /** Writes the sample folders into dir (created if missing); existing files are kept. */
    public static void fill(Path dir) throws IOException {
        String[] folders = {"20261201", "2026-12-02"};
        for (int f = 0; f < folders.length; f++) {
            Path folder = Files.createDirectories(dir.resolve(folders[f]));
            for (int i = 1; i <= 3; i++) {
                Path photo = folder.resolve(String.format("IMG_%s_%02d%02d00.jpg",
                        folders[f].replace("-", ""), 8 + i, 10 * i));
                if (!Files.exists(photo)) {
                    ImageIO.write(picture(f * 3 + i), "jpg", photo.toFile());
                }
            }
            Path video = folder.resolve("VID_" + folders[f].replace("-", "") + "_120000.mp4");
            if (!Files.exists(video)) {
                video(video);
            }
        }
    }

    /** A 320x240 heat-map-like picture: a gradient with a warm spot that moves with n. */
    private static BufferedImage picture(int n) {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(20, 20, 60), 320, 240, new Color(90, 60, 120)));
        g.fillRect(0, 0, 320, 240);
        g.setColor(new Color(255, 160, 40));
        g.fillOval(30 + 40 * (n % 6), 60 + 15 * (n % 4), 60, 90);
        g.setColor(Color.WHITE);
        g.drawLine(160, 100, 160, 140);
        g.drawLine(140, 120, 180, 120);
        g.dispose();
        return image;
    }

    private static void video(Path target) throws IOException {
        ProcessBuilder ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "testsrc=duration=2:size=320x240:rate=10", "-pix_fmt", "yuv420p", target.toString());
        ffmpeg.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        try {
            int exit = ffmpeg.start().waitFor();
            if (exit != 0) {
                Files.deleteIfExists(target);
                DeviceStandIn.log("ffmpeg failed (" + exit + "); no sample video");
            }
        } catch (IOException e) {
            DeviceStandIn.log("ffmpeg not found; no sample video");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Files.deleteIfExists(target);
        }
    }

    /** Fills the folder given as the only argument. */
    public static void main(String[] args) throws IOException {
        fill(Paths.get(args[0]));
    }
}
