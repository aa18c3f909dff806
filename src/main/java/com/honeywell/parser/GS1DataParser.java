package com.honeywell.parser;

import com.honeywell.barcode.HSMDecodeResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Static helpers that extract GS1 application identifiers from a decode result. The class keeps no
 * state of its own.
 */
@NBSInstrumented
public class GS1DataParser {

    public GS1DataParser() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }
    
	/**
     * Get barcode identification and parse GS1 application identifiers to JSON
     * @param decodedResult decode result to parse
     * @return barcode identifications and GS1 application identifiers in JSON format
     */
    public static String parseToJSON(HSMDecodeResult decodedResult) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    	String result = "";
    	 
        // Output is a JSON array of [identifier, value] pairs, e.g. [["10","ABC"]]. If anything
        // throws, the result stays empty rather than becoming "[]".
        try {
            JSONArray aidData = new JSONArray();
            // parse returns an empty list for symbologies that are not GS1, so those inputs
            // produce "[]".
            List<GS1ApplicationIdentifier> ai = parse(decodedResult);
            
            for (GS1ApplicationIdentifier gs1AppID : ai) {
                JSONArray array = new JSONArray();
                array.put(gs1AppID.getAIWithoutStars());
                array.put(gs1AppID.getValue());
                aidData.put(array);
            }
            
            result = NBSJSONArrayInstrumentation.toString(aidData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result;
    }
	 
	/**
	 * Parse GS1 application identifiers data from the decoded barcode
	 * @param decodedResult HSMDecodeResult of decode session
	 * @return a list containing the application identifiers found
	 */
	public static List<GS1ApplicationIdentifier> parse(HSMDecodeResult decodedResult) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
	    List<GS1ApplicationIdentifier> gs1AppIdentifiers = new ArrayList<GS1ApplicationIdentifier>();
	    
        int i;
        
	    try {
	        // Only these AIM code letter/modifier pairs are treated as GS1 data. Any other pair
	        // returns an empty list, never null.
	        char aimCodeLetter = decodedResult.getAIMCodeLetter();
            char aimModifier = decodedResult.getAIMModifier();
	        
	        // If symbology is not one of the following, return an empty list
	        if (!((aimCodeLetter == 'd' && aimModifier == '2') || // GS1 Datamatrix
                    (aimCodeLetter == 'd' && aimModifier == '5') || // GS1 Datamatrix
                    (aimCodeLetter == 'C' && aimModifier == '1') || // GS1-128
                    (aimCodeLetter == 'e' && aimModifier == '0') || // GS1 DataBar
                    (aimCodeLetter == 'Q' && aimModifier == '3'))) { // GS1 QR Code
	            return gs1AppIdentifiers;
	        }
	        
	        byte[] barcodeData = decodedResult.getBarcodeDataBytes();
	        
	        // aiKey grows one character at a time until it matches a known identifier, so the
	        // shortest matching prefix wins.
	        String aiKey = "";
	        
	        // Find GS1 application identifiers
	        for (i = 0; i < barcodeData.length; i++) {
	            // GS1 AI elements are separated by ASCII 29
	            if (barcodeData[i] == 29) {
	                // A separator ends the previous value. It is skipped and never becomes part of
	                // a key.
	                continue;
	            }
	            
	            // Concatenate until we possibly find an AI
	            aiKey += (char)barcodeData[i];
	            
	            GS1ApplicationIdentifier gs1AppID = 
                    GS1ApplicationIdentifier.getByIdentifier(aiKey);
	            
	            if (gs1AppID == null) {
	                continue;
	            }
	            
	            // If we have found an AI, read the rest of the GS1 application data
	            String decimalPointPlace = "";
                // An identifier can be longer than the prefix that matched it. For example, a
                // 3-character prefix with getAILength 4 leaves 1 trailing character, which is
                // stored as decimalPointPlace.
                int restOfTheAICount = gs1AppID.getAILength() - aiKey.length();
                
                // loop through the remaining AI chars to store decimal point place
                for (int j = 0; j < restOfTheAICount; j++) {
                    
                    // There is no bounds check here. An identifier cut off at the end of the data
                    // throws, and the catch below still returns the entries parsed so far.
                    decimalPointPlace += (char) (barcodeData[i + 1 + j]);
                }
                
                gs1AppID.setDecimalPointPlace(decimalPointPlace);
                
                // Find the value for the current GS1 application ID;
                // afterwards i points at the last index examined
                String barcodeDataForThisAI = "";
                int k = 0;
                int index = i;
                // The value ends at whichever comes first: getValueMaxLength characters, the end
                // of the data, or a separator. i is left on the last index read, so the outer i++
                // moves past it, and a separator that ends the value is consumed here.
                while (true) {
                    if (k >= gs1AppID.getValueMaxLength()) {
                        i = index;
                        break;
                    }
                    
                    index = i + 1 + restOfTheAICount + k;
                    if (index >= barcodeData.length) {
                        i = index;
                        break;
                    }
                    
                    // GS1 AI elements are separated by ASCII 29
                    if (barcodeData[index] == 29) {
                        i = index;
                        break;
                    }
                    
                    barcodeDataForThisAI += (char)barcodeData[index];
                    k++;
                }
                
                gs1AppID.setValue(barcodeDataForThisAI);
         
                gs1AppIdentifiers.add(gs1AppID);
                // Matching of the next identifier starts from an empty key.
                aiKey = ""; // Reset
	        }
	        
	    } catch (Exception e) {
	        // A failure partway through the data still returns the identifiers already added.
	        e.printStackTrace();
	    }
	    
	    return gs1AppIdentifiers;
	}
	 
}
