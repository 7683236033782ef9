/*
 * Keeps one named location in the record store "LocationData" as a single text record. save sets
 * locationName and place and writes them, and load reads the record back into the same two fields.
 * Failures are logged through Log, and save also returns the error text.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class LocationStore {
	private String fileName = "FindIt/location.txt";
    public String locationName = "";
    public GpsDevice place;
	/**
	 * Reads the first non-null record of "LocationData". The layout is name\r, then
	 * latitude\tlatitudeHemisphere\tlongitude\tlongitudeHemisphere\n.
	 */
	public void load() {
		RecordStore rs;
        byte[] bytes = null;
        try{
            rs = RecordStore.openRecordStore("LocationData", true);
            // Records are read until one is non-null; a store with no records leaves bytes null,
            // and load then changes nothing.
            RecordEnumeration re = rs.enumerateRecords(null,null,false);
            while (re.hasNextElement()){
                bytes =  re.nextRecord();
                if (bytes != null) {
                    break;
                }
            }
            rs.closeRecordStore();
        } catch(Exception e){
            Log.getInstance().add(e.toString());
        }
		
		try {
			if (bytes != null) {

				String str = new String(bytes);
                int index = str.indexOf("\r");
				// Without a "\r" the record is ignored and both fields keep their earlier values.
				if (index != -1) {
					locationName = str.substring(0, index);
                    index += 1; //skip line break
					str = str.substring(index, str.indexOf("\n"));
				} else {
					    return;
				}

                // place is replaced before parsing, so a missing tab makes substring throw after
                // some fields are already set; the exception is logged and the partly filled place
                // stays.
                place = new GpsDevice();
                index = str.indexOf("\t");
                place.latitude = str.substring(0,index);
                str = str.substring(index + 1);

                index = str.indexOf("\t");
                place.latitudeHemisphere = str.substring(0, index);
                str = str.substring(index + 1);

                index = str.indexOf("\t");
                place.longitude = str.substring(0, index);
                str = str.substring(index + 1);

                place.longitudeHemisphere = str;

			}
		} catch (Exception e) {
			Log.getInstance().add(e.toString());
		}
	}
	
	/**
	 * Writes the layout that load reads, overwriting the first record or adding one. The values
	 * must not contain \r, \t or \n. It returns "" on success and the error text on failure.
	 */
	public String save(String name, GpsDevice place) {
        locationName = name;
        this.place = place;
		String error = "";
        String record = "";
        record += name + "\r";
        record += this.place.latitude + "\t" + this.place.latitudeHemisphere + "\t";
        record += this.place.longitude  + "\t" + this.place.longitudeHemisphere + "\n";
        // Example: name Home with fields 12, N, 34 and E gives the text Home\r12\tN\t34\tE\n;
        // getBytes here and new String in load both use the default encoding.
        byte[] data = record.getBytes();



        try {
            RecordStore rs = RecordStore.openRecordStore("LocationData",true);
            RecordEnumeration re = rs.enumerateRecords(null,null,false);
            // The first record from the enumeration is overwritten, so repeated saves reuse one
            // record instead of adding more.
            if (re.hasNextElement()){
                int id = re.nextRecordId();
                rs.setRecord(id, data, 0, data.length);
            } else {
                rs.addRecord(data, 0 , data.length);
            }
            rs.closeRecordStore();
        } catch(Exception e){
            Log.getInstance().add(e.toString());
            error = e.toString();
        }
		
		return error;
	}
	
}
