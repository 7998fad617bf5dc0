// Stand-in for Minecraft's DrawContext: fills blend ARGB colours into a framebuffer that can be written as a PNG.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import javax.imageio.ImageIO;

public class class_332 {
	public static final int CLEAR = 0xFF808080;
	public final int width;
	public final int height;
	public final int[] pixels;

	public class_332(int width, int height) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
		Arrays.fill(pixels, CLEAR);
	}

	/**
	 * Blends each channel into the int array on the CPU and leaves the result opaque; Minecraft's
	 * fill submits a quad to the GPU.
	 */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		int alpha = color >>> 24;
		for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(height, Math.max(y1, y2)); y++) {
			for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(width, Math.max(x1, x2)); x++) {
				int under = pixels[y * width + x];
				int blended = 0xFF000000;
				for (int shift = 0; shift < 24; shift += 8) {
					int channel = ((color >> shift & 0xFF) * alpha + (under >> shift & 0xFF) * (255 - alpha)) / 255;
					blended |= channel << shift;
				}
				pixels[y * width + x] = blended;
			}
		}
	}

	public long darkness() { return Arrays.stream(pixels).map(pixel -> 0x80 - (pixel & 0xFF)).sum(); }

	public void writePng(Path file) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		ImageIO.write(image, "png", file.toFile());
	}
}
