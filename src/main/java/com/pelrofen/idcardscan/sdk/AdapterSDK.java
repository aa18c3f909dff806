/*
 * Runs the native preview recognizer on a camera frame and copies each recognized line into a
 * ResultData slot chosen by that line's type code. Card type 0 fills slots 0–5. For each type-0
 * line, when cropping is requested and a directory is given, it also decodes the processed
 * preview, crops item 0's box and saves it as a timestamped JPEG. Card type 2 fills slots 7 and
 * 14. Any other card type, a rejected return code or an empty result gives null.
 */
package com.pelrofen.idcardscan.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pelrofen.nativelib.IDCardScan;

import java.io.File;

public class AdapterSDK extends SDK {
	
	public ResultData recognize(byte[] jpegData, int width, int height, boolean needCrop, String dir) {
		IDCardScan.Result result = new IDCardScan.Result();
		int ret = 0;
        ret = com.pelrofen.nativelib.IDCardScan.RecognizeCardPreview(jpegData, width, height, result);
        // A positive return or exactly -7 is accepted, but only when the result also holds data;
        // every other outcome falls through to null.
        if ((ret > 0 || ret == -7) && !result.isEmpty()) {
			ResultData rlt = new ResultData();
            if (result.getCardType() == 0) {
				rlt.setCardTypeZero(true);
				String text;
				int lineType; 
				for (int i = 0; i < result.linesNum; i++) {
					text = result.lineText[i];
					lineType = result.lineType[i];
					switch (lineType) {
						case 0:
							rlt.setLine0Text(text);
							if (needCrop) {
								// decodePreviewImage fills processedImage, newWidth and newHeight
								// in result, and cropBitmap scales item 0's box by that width and
								// height, so this call must come first.
								Bitmap b = decodePreviewImage(jpegData, width, height, result);
								if (b != null && !TextUtils.isEmpty(dir)) {
									Bitmap cropped = cropBitmap(b, result);
									String filename = timestampString() + ".jpg";
									String path = new File(dir, filename).getAbsolutePath();
									saveBitmap(dir, filename, cropped);
									rlt.setItemImagePath(path);
									if (cropped != null) cropped.recycle();
									b.recycle();
								}
							}
							break;
						case 1:
							rlt.setLine1Text(text);
							break;
						case 2:
							rlt.setLine2Text(text);
							break;
					    case 3:
							rlt.setLine3Text(text);
						    break;
						case 4:
							rlt.setLine4Text(text);
					  	    break;
					    case 5:
						    rlt.setLine5Text(text);
						    break;
					    default:
						    break;
				    }
			    }
            } else if (result.getCardType() == 2) {
				rlt.setCardTypeZero(false);
				String text;
				int lineType; 
                // This branch walks the whole lineType array, while the type-0 branch stops at
                // linesNum.
                for (int i = 0, len = result.lineType.length; i < len; i++) {
                    text = result.lineText[i];
                    lineType = result.lineType[i];
                    switch (lineType) {
		                case	7:
			                rlt.setLine7Text(text);
			                break;
		                case	14:
			                rlt.setLine14Text(text);
			                break;
		                default:
			                break;
	                }
				}
			} else {
                return null;
            }
            return rlt;
		}
        return null;
	}

}
