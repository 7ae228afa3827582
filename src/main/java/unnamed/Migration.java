/*
 * Subclasses hold the schema change from startVersion to endVersion in migrate, which receives the
 * database to change.
 */
package unnamed;

public abstract class Migration {

	public final int startVersion;
	public final int endVersion;

	/**
	 * The bounds are stored as given, with no check that startVersion <= endVersion.
	 */
	public Migration(int startVersion, int endVersion) {
		this.startVersion = startVersion;
		this.endVersion = endVersion;
	}

	public abstract void migrate(SupportSQLiteDatabase database);
}
