package unnamed;

public abstract class ChangeHandler {

	public final int minCode;
	public final int maxCode;

	/**
	 * The bounds are stored as given, with no check that minCode <= maxCode.
	 */
	public ChangeHandler(int minCode, int maxCode) {
		this.minCode = minCode;
		this.maxCode = maxCode;
	}

	public abstract void applyTo(oe1 batch);
}
