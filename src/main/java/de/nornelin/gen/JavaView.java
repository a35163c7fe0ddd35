package de.nornelin.gen;

import de.nornelin.nativ.Nativ;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * The root of every view: a frame (size, centre in the parent, scale, rotation, alpha, z) and
 * children drawn above it.
 */
public class JavaView {
	public int id;
	JavaView parent;
	final List<JavaView> children = new ArrayList<>();
	final List<NativAnimation> anims = new ArrayList<>();
	int width, height;
	double cx, cy, sx = 1, sy = 1;
	int rot, z;
	float alpha = 1;
	boolean visible = true, ignoreEvent;

	public JavaView() {
	}

	public JavaView(Rectangle frame) {
		setFrame(frame.x, frame.y, frame.width, frame.height);
	}

	public void layout() {
	}

	public void draw(Object g) {
	}

	public void repaint() {
		Nativ.repaint();
	}

	public void motionEvent(GeneralMotionEvent e) {
	}

	public void animationFinished(NativAnimation a) {
	}

	public void addView(JavaView v) {
		if (v.parent != null)
			v.parent.children.remove(v);
		v.parent = this;
		children.add(v);
	}

	/** null removes this view from its parent. */
	public void removeView(JavaView v) {
		if (v == null) {
			if (parent != null)
				parent.removeView(this);
		} else if (children.remove(v))
			v.parent = null;
	}

	public void destroy() {
		removeView(null);
		anims.clear();
	}

	/** x,y is the top-left in the parent. */
	public void setFrame(int x, int y, int w, int h) {
		width = w;
		height = h;
		cx = x + w / 2.0;
		cy = y + h / 2.0;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getScaledWidth() {
		return (int) (width * sx);
	}

	public int getScaledHeight() {
		return (int) (height * sy);
	}

	public void setCenter(int x, int y) {
		cx = x;
		cy = y;
	}

	public void setCenter(JvPoint p) {
		setCenter(p.x, p.y);
	}

	public JvPoint getCenter() {
		return new JvPoint((int) Math.round(cx), (int) Math.round(cy));
	}

	public JvPoint getScreenTopLeft() {
		Point2D p = screenTransform().transform(new Point2D.Double(), null);
		return new JvPoint((int) Math.round(p.getX()), (int) Math.round(p.getY()));
	}

	public void setScale(double s) {
		sx = sy = s;
	}

	public double getScaleX() {
		return sx;
	}

	public double getScaleY() {
		return sy;
	}

	public void scaleToWidth(int w) {
		setScale(width == 0 ? 1 : (double) w / width);
	}

	public void setRotate(int degrees) {
		rot = degrees;
	}

	public void setRotateScale(double sx, double sy, int rot) {
		this.sx = sx;
		this.sy = sy;
		this.rot = rot;
	}

	public void setAlpha(float a) {
		alpha = a;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setZ(int z) {
		this.z = z;
	}

	public void setVisibleState(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setIgnoreEvent(boolean b) {
		ignoreEvent = b;
	}

	public void addAnimation(NativAnimation a) {
		anims.add(a);
	}

	/** immediate applies the end state at once. */
	public void addAnimation(NativAnimation a, boolean immediate) {
		if (immediate) {
			a.start();
			a.finish();
		} else
			addAnimation(a);
	}

	/** Parent coords from local coords. */
	AffineTransform transform() {
		AffineTransform t = AffineTransform.getTranslateInstance(cx, cy);
		t.rotate(Math.toRadians(rot));
		t.scale(sx, sy);
		t.translate(-width / 2.0, -height / 2.0);
		return t;
	}

	AffineTransform screenTransform() {
		AffineTransform t = parent == null ? new AffineTransform() : parent.screenTransform();
		t.concatenate(transform());
		return t;
	}

	/** Children by z, equal z in the order added. */
	List<JavaView> sorted() {
		List<JavaView> l = new ArrayList<>(children);
		l.sort((a, b) -> Integer.compare(a.z, b.z));
		return l;
	}

	/** Draws this view and its children; g is a Graphics2D in the parent's coords. */
	public void drawTree(Object g, float parentAlpha) {
		float a = parentAlpha * alpha;
		if (!visible || a <= 0)
			return;
		Graphics2D g2 = (Graphics2D) ((Graphics2D) g).create();
		g2.transform(transform());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.min(1, a)));
		draw(g2);
		for (JavaView c : sorted())
			c.drawTree(g2, a);
		g2.dispose();
	}

	/** The topmost view under x,y (parent coords) that takes events, children first. */
	public JavaView findTouched(double x, double y) {
		if (!visible)
			return null;
		Point2D p;
		try {
			p = transform().inverseTransform(new Point2D.Double(x, y), null);
		} catch (NoninvertibleTransformException e) {
			return null;
		}
		List<JavaView> l = sorted();
		for (int i = l.size() - 1; i >= 0; i--) {
			JavaView v = l.get(i).findTouched(p.getX(), p.getY());
			// At equal z a view drawn under the point goes before one whose frame only holds it.
			for (int j = i - 1; v == l.get(i) && j >= 0 && l.get(j).z == v.z; j--)
				if (l.get(j).findTouched(p.getX(), p.getY()) == l.get(j) && !v.drawsAt(p) && l.get(j).drawsAt(p))
					return l.get(j);
			if (v != null)
				return v;
		}
		if (!ignoreEvent && p.getX() >= 0 && p.getY() >= 0 && p.getX() < width && p.getY() < height)
			return this;
		return null;
	}

	/** Whether draw() colours the pixel at p (parent coords). */
	boolean drawsAt(Point2D p) {
		BufferedImage b = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = b.createGraphics();
		g.translate(-p.getX(), -p.getY());
		g.transform(transform());
		draw(g);
		g.dispose();
		return b.getRGB(0, 0) >>> 24 != 0;
	}

	/** One frame of the animations of this view and its subtree. */
	public void stepAnimations() {
		for (NativAnimation a : new ArrayList<>(anims))
			if (anims.contains(a) && a.step())
				a.finish();
		for (JavaView c : new ArrayList<>(children))
			c.stepAnimations();
	}
}
