// Stand-in for the RandomAccessFile library's file (anywheresoftware.b4a.randomaccessfile.RandomAccessFile):
// reads numbers at given positions of a file.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;
	private boolean littleEndian;

	public void Initialize2(String dir, String fileName, boolean readOnly, boolean littleEndian) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
		this.littleEndian = littleEndian;
	}

	public long getSize() throws IOException {
		return file.length();
	}

	public short ReadShort(long position) throws IOException {
		file.seek(position);
		short value = file.readShort();
		return littleEndian ? Short.reverseBytes(value) : value;
	}
}
