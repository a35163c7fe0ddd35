package de.nornelin.gen;

/**
 * SKELETON: A fills the bodies.
 */
public class NativAnimation {
	public NativAnimation(JavaView target) {
	}

	public void setDuration(int frames) {
	}

	public void setDelay(int frames) {
	}

	public void setDestroyAfterAnim(boolean b) {
	}

	public void setProperty(String key, Object value) {
	}

	public Object getProperty(String key) {
		return null;
	}

	public void setAlpha(float a) {
	}

	public void setRotateScale(double sx, double sy, int rot) {
	}

	public void setCenter(JvPoint p) {
	}

	public void setCenter(int x, int y) {
	}

	public void setType(int type) {
	}
}
