/*
 * Provides the Java SE platform layer for the game's views: drawing helpers cast the untyped
 * graphics object to Graphics2D, resources are read from the class path, images are cached per
 * path, and sounds play on their own threads. One Swing window shows the fixed 1920 x 1080 canvas,
 * scaled to fit and centred, and mouse input is mapped back into canvas coordinates and passed to
 * touch. The target view is chosen on press and kept in touched until release. A 33 ms Swing timer
 * calls frame, which steps animations, runs the frame task and repaints. The statics root,
 * touched, panel and frameTask are the shared state, and panel stays null until openWindow's task
 * has run on the event thread.
 */
package de.nornelin.nativ;

import de.nornelin.gen.GeneralMotionEvent;
import de.nornelin.gen.Image;
import de.nornelin.gen.JavaView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The platform layer on Java SE: Java2D drawing, class path resources, sound, one Swing window
 * showing the 1920 x 1080 canvas, its frame timer and the touch dispatch.
 */
public class Nativ {
	/**
	 * Logical canvas size; paintComponent clips to it, and the screen size getters report it
	 * whatever the window's real size is.
	 */
	static final int W = 1920, H = 1080;
	/**
	 * Cache keyed by resource path; it is only touched inside the synchronized loadImage.
	 */
	static final Map<String, Image> images = new HashMap<>();
	/**
	 * touched is the view that took the last press; drags and the release go to it even when the
	 * pointer has left its bounds.
	 */
	static JavaView root, touched;
	static Runnable frameTask;
	static JPanel panel;
	/**
	 * Set after the first failure, so later sounds skip playback and the failure is logged only
	 * once.
	 */
	static boolean noSound;

	public static void drawImage(Object g, Image img, int x, int y) {
		((Graphics2D) g).drawImage(img.img, x, y, null);
	}

	public static void drawImage(Object g, Image img, int x, int y, int w, int h) {
		((Graphics2D) g).drawImage(img.img, x, y, w, h, null);
	}

	/**
	 * new Color(int) uses the low 24 bits and is always opaque.
	 */
	public static void setColor(Object g, int rgb) {
		((Graphics2D) g).setColor(new Color(rgb));
	}

	/** alpha 0..255 */
	public static void setColor(Object g, int rgb, int alpha) {
		((Graphics2D) g).setColor(new Color(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, alpha));
	}

	/**
	 * The stroke width is in canvas units, because the paint transform scales it along with
	 * everything else.
	 */
	public static void setLineStyle(Object g, int rgb, int width) {
		setColor(g, rgb);
		((Graphics2D) g).setStroke(new BasicStroke(width));
	}

	public static void fillRect(Object g, int x, int y, int w, int h) {
		((Graphics2D) g).fillRect(x, y, w, h);
	}

	/**
	 * Graphics2D takes the arc's diameter, so a radius of 10 becomes arcs of 20.
	 */
	public static void fillRoundRect(Object g, int x, int y, int w, int h, int radius) {
		((Graphics2D) g).fillRoundRect(x, y, w, h, 2 * radius, 2 * radius);
	}

	public static void drawRoundRect(Object g, int x, int y, int w, int h, int radius) {
		((Graphics2D) g).drawRoundRect(x, y, w, h, 2 * radius, 2 * radius);
	}

	/** Dots per inch. */
	public static double getDensity() {
		// A headless run gets a fixed 96 dpi, so sizes derived from the density stay the same
		// without a display.
		return GraphicsEnvironment.isHeadless() ? 96 : Toolkit.getDefaultToolkit().getScreenResolution();
	}

	public static int getScreenWidth() {
		return W;
	}

	public static int getScreenHeight() {
		return H;
	}

	/** Marks Objective-C text for the iOS translation; nothing on Java. */
	public static void j2oc(String code) {
	}

	public static void d(String msg) {
		System.out.println(msg);
	}

	static InputStream open(String path) {
		// The leading slash makes the path absolute from the class path root.
		InputStream in = Nativ.class.getResourceAsStream("/" + path);
		if (in == null)
			throw new IllegalStateException("missing resource: " + path);
		// Buffering gives the mark/reset support that AudioSystem.getAudioInputStream needs from a
		// plain stream.
		return new BufferedInputStream(in);
	}

	/**
	 * computeIfAbsent records nothing when loading throws, so a later call for the same path tries
	 * again.
	 */
	public static synchronized Image loadImage(String path) {
		return images.computeIfAbsent(path, p -> {
			try (InputStream in = open(p)) {
				return new Image(ImageIO.read(in));
			} catch (IOException e) {
				throw new IllegalStateException("bad image: " + p, e);
			}
		});
	}

	/** Plays on a background thread; without audio it logs once and goes on. */
	public static void playSound(String path) {
		// The stream is opened on the caller's thread, so a missing resource throws to the caller
		// even once sound is off.
		InputStream in = open(path);
		new Thread(() -> {
			// Clip.open reads all the audio into memory, so closing the stream when the thread
			// ends does not cut playback short.
			try (in) {
				if (noSound)
					return;
				Clip c = AudioSystem.getClip();
				// Closing the clip on STOP releases the audio line once playback ends.
				c.addLineListener(e -> {
					if (e.getType() == LineEvent.Type.STOP)
						c.close();
				});
				c.open(AudioSystem.getAudioInputStream(in));
				c.start();
			} catch (Exception | LinkageError e) {
				if (!noSound)
					d("no sound: " + e);
				noSound = true;
			}
		}, "sound").start();
	}

	/** Makes v the view that the window shows and that gets the input. */
	public static void setRoot(JavaView v) {
		root = v;
		// Dropping touched keeps a later release or drag from reaching a view of the old tree.
		touched = null;
		repaint();
	}

	public static JavaView getRoot() {
		return root;
	}

	/** Asks the window to repaint; nothing without a window. */
	public static void repaint() {
		if (panel != null)
			panel.repaint();
	}

	/** Opens the window with its frame timer. */
	public static void openWindow() {
		// Built on the event thread; until this runs, panel is null and repaint does nothing.
		SwingUtilities.invokeLater(() -> {
			JFrame f = new JFrame("Axio");
			panel = new JPanel() {
				@Override
				protected void paintComponent(Graphics g) {
					super.paintComponent(g);
					Graphics2D g2 = (Graphics2D) g;
					g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
					// Translate first, then scale, so the canvas origin lands on the letterbox
					// offset; the clip keeps drawing inside the 1920 x 1080 area.
					g2.translate(offX(), offY());
					g2.scale(scale(), scale());
					g2.clipRect(0, 0, W, H);
					if (root != null)
						root.drawTree(g2, 1);
				}
			};
			panel.setBackground(Color.BLACK);
			// 1280 x 720 has the canvas's 16:9 shape, so the first window shows no bars.
			panel.setPreferredSize(new Dimension(1280, 720));
			MouseAdapter m = new MouseAdapter() {
				void send(int a, MouseEvent e) {
					// Inverts the paint transform: in a 1280 x 800 panel the scale is min(0.667,
					// 0.741) = 0.667 and offY is 40, so a click at y 400 maps to (400 - 40) /
					// 0.667 = 540.
					touch(a, (int) ((e.getX() - offX()) / scale()), (int) ((e.getY() - offY()) / scale()));
				}

				// Action codes: 0 press, 1 release, 2 drag; moves with no button held are not
				// sent.
				@Override
				public void mousePressed(MouseEvent e) {
					send(0, e);
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					send(1, e);
				}

				@Override
				public void mouseDragged(MouseEvent e) {
					send(2, e);
				}
			};
			panel.addMouseListener(m);
			panel.addMouseMotionListener(m);
			f.add(panel);
			f.pack();
			f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			f.setLocationRelativeTo(null);
			f.setVisible(true);
			// 33 ms gives about 30 frames per second; a Swing timer fires on the event thread, so
			// frames, painting and mouse input never run at the same time.
			new Timer(33, e -> frame()).start();
		});
	}

	static double scale() {
		// Taking the smaller ratio keeps the aspect ratio and the whole canvas visible, leaving
		// bars on the longer side.
		return Math.min(panel.getWidth() / (double) W, panel.getHeight() / (double) H);
	}

	static double offX() {
		return (panel.getWidth() - W * scale()) / 2;
	}

	static double offY() {
		return (panel.getHeight() - H * scale()) / 2;
	}

	/** Dispatches a touch at canvas coordinates as the window does. */
	public static void touch(int action, int x, int y) {
		if (root == null)
			return;
		// The target is chosen only on press; when no view claims the point, the root itself takes
		// the gesture.
		if (action == 0) {
			touched = root.findTouched(x, y);
			if (touched == null)
				touched = root;
		}
		JavaView v = touched;
		// Releases and action 3 end the gesture, but v keeps the old target so that ending event
		// still reaches it.
		if (action == 1 || action == 3)
			touched = null;
		// A drag or release with no preceding press has no target and is dropped.
		if (v != null)
			v.motionEvent(new GeneralMotionEvent(action, x, y));
	}

	/** One frame: steps the animations, runs the frame task, repaints. */
	public static void frame() {
		// Animations step before the frame task runs, and the repaint shows both.
		if (root != null)
			root.stepAnimations();
		if (frameTask != null)
			frameTask.run();
		repaint();
	}

	/** A task run once every frame on the window's thread, or null. */
	public static void setFrameTask(Runnable r) {
		frameTask = r;
	}
}
