package de.nornelin.gen;

/**
 * The root of every view. SKELETON: A fills the bodies.
 */
public class JavaView {
	public int id;

	public JavaView() {
	}

	public JavaView(Rectangle frame) {
	}

	public void layout() {
	}

	public void draw(Object g) {
	}

	public void repaint() {
	}

	public void motionEvent(GeneralMotionEvent e) {
	}

	public void animationFinished(NativAnimation a) {
	}

	public void addView(JavaView v) {
	}

	public void removeView(JavaView v) {
	}

	public void destroy() {
	}

	public void setFrame(int x, int y, int w, int h) {
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	public int getScaledWidth() {
		return 0;
	}

	public int getScaledHeight() {
		return 0;
	}

	public void setCenter(int x, int y) {
	}

	public void setCenter(JvPoint p) {
	}

	public JvPoint getCenter() {
		return null;
	}

	public JvPoint getScreenTopLeft() {
		return null;
	}

	public void setScale(double s) {
	}

	public double getScaleX() {
		return 1;
	}

	public double getScaleY() {
		return 1;
	}

	public void scaleToWidth(int w) {
	}

	public void setRotate(int degrees) {
	}

	public void setRotateScale(double sx, double sy, int rot) {
	}

	public void setAlpha(float a) {
	}

	public float getAlpha() {
		return 1;
	}

	public void setZ(int z) {
	}

	public void setVisibleState(boolean v) {
	}

	public boolean isVisible() {
		return true;
	}

	public void setIgnoreEvent(boolean b) {
	}

	public void addAnimation(NativAnimation a) {
	}

	public void addAnimation(NativAnimation a, boolean immediate) {
	}
}
