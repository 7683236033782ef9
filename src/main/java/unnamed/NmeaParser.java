/*
 * Turns a stream of NMEA bytes into a GpsDevice fix. feed collects the text between each '$' and
 * its '*'. parseSentence pulls the fields of RMC, GGA and GSA sentences into per-field strings
 * through the private setters, and publish copies them all into the shared fix object. The fix is
 * updated in place, so fix.valid is false from a sentence's '$' until that sentence is parsed.
 * readLine is a separate, protected path that splits lines off the pending text.
 */
package unnamed;

public abstract class NmeaParser 
{
	
	  /**
	   * Kept across feed calls, so a sentence split over two buffers is joined before parsing; it
	   * is cleared only when a '$' arrives.
	   */
	  private StringBuffer sentenceBuffer = new StringBuffer();
      /**
       * Text of the last sentence handed to parseSentence, without its '$' and '*'.
       */
      String sentence;
      /**
       * Unread text for readLine. feed never writes it, and it must be non-null before readLine
       * runs, since indexOf is called on it.
       */
      String pending;        
      /**
       * Last value seen for each field. A sentence type that lacks a field leaves the previous
       * value in place, so one fix can mix fields from RMC, GGA and GSA sentences.
       */
      private String time;
      private String status;
      private String fixQuality;
      private String latitude, latitudeHemisphere, longitude; 
      private String longitudeHemisphere;
      private String course;
      private String fixType;
      private String speed;
      private String vdop;
      private String hdop;
      private String pdop;
      private String satelliteCount;
     /**
      * One object that publish overwrites in place, so any holder of this reference sees later
      * sentences change it.
      */
     GpsDevice fix = new GpsDevice();
      
      
	 protected byte[] readLine()
	 {
	        byte[] line = null;
	        // Only a line ended by '\r' is returned; while pending holds no '\r', null comes back
	        // and pending is left as it is.
	        int cr_pos = pending.indexOf("\r");
	        if (cr_pos != -1) // there is some data present.
	        {
	            line = pending.substring(0, cr_pos).getBytes();
	            // Drops the line, its "\r" and a "\n" right after it, so "A\r\nB" and "A\rB" leave "B".
	            pending = pending.substring(pending.startsWith("\n", cr_pos + 1) ? cr_pos + 2 : cr_pos + 1);
	        }
	        return line;
	 }

	private void parseSentence(String data)
	{
	        // Each cl.next() takes the following field in order, so the calls below must follow
	        // the field order of each sentence type; the first field is the type, "GPRMC" for
	        // "$GPRMC,...".
	        CommaList cl = new CommaList(data);
	        String sentenceType = cl.next();
	        if (sentenceType.equals("GPRMC"))
	        {
	            setTime(cl.next());
	            setStatus(cl.next());
	            // RMC carries latitude, N/S, longitude, E/W, then speed and course. Java evaluates
	            // arguments left to right, so the four next() calls take those fields in that
	            // order.
	            setPosition(cl.next(),cl.next(),cl.next(),cl.next());
	            setSpeed(cl.next());
	            setCourse(cl.next());
	        }
	        else if (sentenceType.equals("GPGGA"))
	        {
	            // GGA has no status field, so the position follows the time directly, with fix
	            // quality and satellite count after it.
	            setTime(cl.next());
	            setPosition(cl.next(),cl.next(),cl.next(),cl.next());
	            setFixQuality(cl.next());
	            setSatelliteCount(cl.next());          
	        }
	        else if (sentenceType.equals("GPGSA"))
	        {
	            cl.next(); // ignore mode info.
	            setFixType(cl.next());
	            for (int i = 0; i < 12; i++) cl.next();//IDs of the 12 channels
	            // PDOP, HDOP and VDOP follow the twelve satellite slots in that order.
	            setPdop(cl.next());
	            setHdop(cl.next());
	            setVdop(cl.next());
	        }
	        else if (sentenceType.equals("GPGSV"))
	        {
	            // satellites in view are not used
	        }
	        
	        // Runs after every sentence, even a type not handled above, so fix is marked valid
	        // again after any '*'.
	        publish();
	}
	
    private void setSatelliteCount(String satelliteCount) {
    	// Each setter returns early on an equal value; the argument must not be null, since equals
    	// is called on it.
    	if (satelliteCount.equals(this.satelliteCount)) return;
    	this.satelliteCount = satelliteCount;
    }


    private void setSpeed(String speed) {
    	if (speed.equals(this.speed)) return;
    	 this.speed = speed;
	}

	private void setFixType(String fixType) {
		if (fixType.equals(this.fixType)) return;
    	this.fixType = fixType;
	}

	private void setCourse(String course) {
		if (course.equals(this.course)) return;
			if (course == null || course.equals("")) return;
        this.course = course;			
	}

	private void setHdop(String hdop) {
		if (hdop.equals(this.hdop)) return;
	this.hdop = hdop;
	
	}

	private void setVdop(String vdop) {
		if (vdop.equals(this.vdop)) return;
	this.vdop = vdop;
	}

	private void setPdop(String pdop) {
		if (pdop.equals(this.pdop)) return;
	this.pdop = pdop;
	}

	private void setTime(String time)
    {if (time.equals(this.time)) return;
        this.time = time;
    }
    private void setStatus(String status)
    {if (status.equals(this.status)) return;
        this.status = status;
    }
    private void setFixQuality(String fixQuality)
    {
    	if (fixQuality.equals(this.fixQuality)) return;
        this.fixQuality = fixQuality;
    }
    protected void feed(byte[] buffer, int length)
    {
        final byte start_mark = '$';
        final byte end_mark = '*';
        
        boolean skipping = false;
        
        // collect the characters between '$' and '*', parsing each sentence once its '*' arrives.
        for(int i=0;i<length;i++)
        {
            byte b = buffer[i];
            switch (b)
            {
                case start_mark:
                    // The fix stays marked invalid while a new sentence is being collected;
                    // publish sets it back to true.
                    fix.valid = false;
                    sentenceBuffer.setLength(0);
                    skipping = false;
                    break;
                case end_mark:
                    sentence = sentenceBuffer.toString();
                    // "$GPGSA,A,3,...*hh" hands over "GPGSA,A,3,..."; after the '*' the checksum
                    // characters are skipped until the next '$'.
                    parseSentence(sentenceBuffer.toString());
                    skipping = true;
                    break;
                default:
                    if (!skipping) 
                    {
                        sentenceBuffer.append((char)b);
                    }
                    break;
            }
        }
    }
    private void setPosition(    String latitude, String latitudeHemisphere,
                        String longitude, String longitudeHemisphere)
    {
    	// Only latitude and longitude are compared: if both are unchanged, new hemisphere letters
    	// are dropped as well.
    	if (latitude.equals(this.latitude) && longitude.equals(this.longitude)) return;
        this.latitude = latitude;
        this.latitudeHemisphere = latitudeHemisphere;
        this.longitude = longitude;
        this.longitudeHemisphere = longitudeHemisphere;
    }

    private void publish()
    {
    	// Set to true whatever the sentence held, including empty fields.
    	fix.valid = true;
    	fix.latitudeHemisphere = latitudeHemisphere;
    	fix.latitude = latitude;
    	fix.longitudeHemisphere = longitudeHemisphere;
    	fix.longitude = longitude;
    	fix.course = course;
    	fix.vdop = vdop;
    	fix.hdop = hdop;
    	fix.pdop = pdop;
    	fix.speed = speed;
    	fix.fixQuality = fixQuality;
    	fix.status = status;
    	fix.fixType = fixType;
    	fix.satelliteCount = satelliteCount;
    }
}
