/*
 * Persists a single top score entry in a record store, written as the score as an int followed by
 * the name as UTF. It also holds the static current score, top score and top name that the game
 * loop, menu and result form use.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class TopScore {

	public static final String recordStoreName = "EGGS";
	public static int score = 0;
	public static int topScore = 0;
	public static String topName = "";

	public static void load() {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(recordStoreName, true);
			// With an empty store, the fields keep their initial values.
			if (rs.getNumRecords() > 0) {
				RecordEnumeration re = rs.enumerateRecords(null, null, true);
				byte[] buffer = re.nextRecord();
				ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
				try {
					DataInputStream dis = new DataInputStream(bais);
					try {
						topScore = dis.readInt();
						topName = dis.readUTF();
						// The current score starts equal to the loaded top score.
						score = topScore;
					} finally {
						dis.close();
					}
				} finally {
					bais.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.closeRecordStore();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static void save(int score, String name) {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore(recordStoreName, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer;
			try {
				DataOutputStream dos = new DataOutputStream(baos);
				try {
					dos.writeInt(score);
					dos.writeUTF(name);
					buffer = baos.toByteArray();
				} finally {
					dos.close();
				}
			} finally {
				baos.close();
			}
			// The first record found is overwritten, so the store keeps one entry. A new record is
			// added only when the store is empty.
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			if (re.hasNextElement()) {
				rs.setRecord(re.nextRecordId(), buffer, 0, buffer.length);
			} else {
				rs.addRecord(buffer, 0, buffer.length);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.closeRecordStore();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
