// Stand-in for the B4A runtime's B4XSerializator (anywheresoftware.b4a.randomaccessfile.B4XSerializator):
// turns the strings the app sends into bytes and back, in this stand-in's own format: the type byte
// 'S', the length of the text as a 4-byte big-endian int, then the text in UTF-8.
package anywheresoftware.b4a.randomaccessfile;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class B4XSerializator {
	private static final byte STRING = 'S';

	public byte[] ConvertObjectToBytes(Object o) {
		// Only strings here; B4A's serializator also handles lists, maps and numbers.
		byte[] text = ((String) o).getBytes(StandardCharsets.UTF_8);
		return ByteBuffer.allocate(5 + text.length).put(STRING).putInt(text.length).put(text).array();
	}

	public Object ConvertBytesToObject(byte[] bytes) throws Exception {
		if (bytes.length < 5 || bytes[0] != STRING || ByteBuffer.wrap(bytes, 1, 4).getInt() != bytes.length - 5)
			throw new Exception("Not a serialized string");
		return new String(bytes, 5, bytes.length - 5, StandardCharsets.UTF_8);
	}
}
