/*
 * Compares two byte grids cell by cell and groups the changed cells into rectangles, then hands
 * each rectangle's current bytes to a callback. splitDiff does the grouping and cutting and uses
 * flatten to turn each 2D block into a row-major array. A static counter, guarded by the class
 * lock, stamps each emitted rectangle with a serial that keeps counting across calls.
 */
package com.quavalio.badge.sender;

import com.quavalio.badge.sender.entity.CommClass;
import com.quavalio.badge.sender.entity.RectClass;
import com.quavalio.badge.sender.d.Logger;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class DiffRectSplitter {

	/**
	 * Counts rectangles emitted over all calls; only the low byte is stored in each rectangle's
	 * serial.
	 */
	private static int serialCounter=0;

	static {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		serialCounter = 0;
	}

	public DiffRectSplitter() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
	}

	/**
	 * splits the changed area into rects
	 * @param proBits previous bits
	 * @param bits current bits
	 * @param callback receives each rect
	 */
	public static void splitDiff(byte[][] proBits, byte[][] bits, RectCallback callback) {
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// The class lock keeps concurrent calls from interleaving their increments of
		// serialCounter.
		synchronized (DiffRectSplitter.class) {
		
			if (bits==null) {
				callback.onEmpty();
				return;
			}
			
			Logger.error("dpc", "proBits = "+proBits);
			Logger.error("dpc", "bits = "+bits);
			
			// With no previous grid, the whole current grid is sent as one block with a null rect.
			if (proBits==null) {
				if(callback!=null){
					byte[] src=flatten(bits);
					callback.onRect(null, src);
				}else{
					callback.onEmpty();
				}
				return;
			}


			
			// The grid size is taken from proBits, so bits must have at least as many rows and
			// columns.
			int y=proBits.length;
			int x=proBits[0].length;
			Logger.error("dpc", "y = "+y);
			Logger.error("dpc", "x = "+x);
			List<RectClass> rectClasses=new ArrayList<>();
			for (int i = 0; i < y; i++) {
				for (int j = 0; j < x; j++) {

					
					if (proBits[i][j] != bits[i][j]) {
						if(rectClasses.size()==0){
							rectClasses.add(new RectClass(j,i,j,i));
							continue;
						}else{
							//search nearest rectclass
							int near=-1;
							int nearDis=10000000;
							// jinqu becomes true when the cell lies strictly inside an existing
							// rectangle, which then needs no change.
							boolean jinqu=false;
							
						
							for (int k = 0; k < rectClasses.size(); k++) {
								RectClass  rectClass=rectClasses.get(k);
								
								
								// The bounds checks are strict, so a cell on a rectangle's edge is
								// not treated as inside and goes through the distance search
								// instead.
								if (rectClass.left<j&&rectClass.right>j) {
									if (rectClass.top<i&&rectClass.bottom>i) {
										near=-1;
										jinqu=true;
										break;
									}
								}
								
								
								// Rectangles that end more than CommClass.GAP rows above the
								// current row are not candidates.
								if (rectClass.bottom + CommClass.GAP < i) {
									continue;
								}
								
								// Cells are scanned row by row, so i is never above a rectangle's
								// bottom; the distance is the column gap plus the row gap. For
								// example, left=2, right=4, bottom=0 and cell j=6, i=1 give
								// 6-4+1-0=3.
								int dx;
								if (j<rectClass.left) {
									dx=rectClass.left-j+i-rectClass.bottom;
								}else if(j> rectClass.right){
									dx=j-rectClass.right+i-rectClass.bottom;
								}else {
									dx=i-rectClass.bottom;
								}
								// Strict less-than keeps the earliest rectangle on ties.
								if (dx<nearDis) {
									near=k;
									nearDis=dx;
								}
							}
							
							//add to nearest rectclass.
							if (near>-1) {
								// The nearest rectangle grows just enough to cover the cell.
								RectClass rectClass=rectClasses.get(near);
								if (j<rectClass.left) {
									rectClass.left=j;
								}
								if (j>rectClass.right) {
									rectClass.right=j;
								}
								if (i>rectClass.bottom) {
									rectClass.bottom=i;
								}
								if (i<rectClass.top) {
									rectClass.top=i;
								}
								
								
								
							}else{
								// A new one-cell rectangle starts when no candidate was within
								// reach and the cell was not already covered.
								if(!jinqu){
									rectClasses.add(new RectClass(j,i,j,i));
								}
							}						
						}	
					}
				}	
			}
			// onEmpty is called when nothing changed; the loop below then emits nothing.
			if (rectClasses == null || rectClasses.size()==0) {
				callback.onEmpty();
			}

		
			for (RectClass  rectClass : rectClasses) {
				

				//split rect
				byte[][] clips=new byte[rectClass.bottom-rectClass.top+1][rectClass.right-rectClass.left+1];
				
				// Copies the rectangle's area out of the current grid, with bounds inclusive on
				// all sides.
				for (int j = rectClass.left; j <=rectClass.right; j++) {
					for (int k = rectClass.top; k <=rectClass.bottom; k++) {
						clips[k-rectClass.top][j-rectClass.left]=bits[k][j];
					}
				}
				byte[] src=flatten(clips);
				DiffRectSplitter.serialCounter++;
				// The byte cast wraps the serial, so counter 256 gives 0 and 257 gives 1.
				rectClass.serial= (byte) DiffRectSplitter.serialCounter;
				Logger.error("dpc", "rectClass = "+rectClass.toString());
				callback.onRect(rectClass, src);
			


			}
			Logger.error("dpc", "rectClasses.size = "+rectClasses.size());
			Logger.error("dpc", "rectClasses.toString = "+rectClasses.toString());
		}
	}
	
	/**
	 * flatten rect
	 * @param bits rows of the rect
	 * @return the rows joined into one array
	 */
	public static byte[] flatten(byte[][] bits){
		if (0 != 0) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		// Every row is taken to be as long as the first. For example, 2 rows of 3 give 6 bytes,
		// with row i at offset i*3; an empty outer array throws at bits[0].
		byte[]rs=new byte[bits.length*bits[0].length];

		for (int i = 0; i < bits.length; i++) {
			System.arraycopy(bits[i], 0, rs, i*bits[0].length, bits[0].length);
		}
		return rs;
	}

	interface RectCallback{
		void onRect(RectClass rect, byte[] data);
		void onEmpty();
	}
	

}
