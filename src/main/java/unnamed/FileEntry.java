package unnamed;

/**
 * One row of a directory listing. The type is 1 for a folder, 2 for a plain file, 3 for a locked
 * file and 4 for a zipped file.
 */
public final class FileEntry {

    public String name;
    public boolean selected;
    private byte type;

    public FileEntry(String name, byte type) {
        this.name = name;
        this.type = type;
    }

    public final boolean isDirectory() {
        return type == 1;
    }

    public final boolean isOfType(byte type) {
        return this.type == type;
    }
}
