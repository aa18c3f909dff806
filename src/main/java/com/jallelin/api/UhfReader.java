package com.jallelin.api;

public class UhfReader {
	
	/*************************************************
	 * function:HeUHFConnect
	 * description:connect to the read device.
	 * return:
	 *        0: the device connect success 
	 *        other:the error messages
	 *************************************************/
	public static int connect(){
		int fd;
		fd = RskApi.HeUHFConnect();
		return fd;
	}

	/*************************************************
	 * function:HeUHFDisconnect
	 * description:disconnect from the read device.
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int disconnect(){
		int fd;
		fd = RskApi.HeUHFDisconnect();
		return fd;
	}
	
	/*************************************************
	 * function:HeUHFInventorySingle
	 * description: get the only one card information.
	 * Parameter:
	 *        ti: receives the information of the card ,see TagInfo struct definitions.
	 *        ANT: the antenna passed to the device
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int inventorySingle(TagInfo ti, int ANT){
        byte[] epc = new byte[100];
        byte[] length = new byte[1];
        int ret;
        ret = RskApi.HeUHFInventorySingle(epc, length, ANT);
        if (ret == 0 && length[0] >= 3 && length[0] <= epc.length){
			ti.rssi = "" + (short) ((short) ((epc[length[0] - 2] << 8) | (epc[length[0] - 3] & 0xFF)) / 10);
			ti.pc = BitmapConverter.bytesToHex(epc,0,2);
		    ti.epc = BitmapConverter.bytesToHex(epc,2,length[0] - 3);
        }
        return ret;
	}
	
	/*************************************************
	 * function:HeUHFInventoryStart
	 * description: start reading the data form the card.
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int startInventory(){
        int ret;
        ret = RskApi.HeUHFInventoryStart();
        return ret;
	}
	
	/*************************************************
	 * function:HeUHFInventoryGet
	 * description:put the data into the struct of ti and delete the data from buffer.
	 * Parameter:
	 *        ti: receives the information of the card ,see TagInfo struct definitions.
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int readInventory(TagInfo ti){
        byte[] epc = new byte[100];
        byte[] length = new byte[1];
        int ret;
        ret = RskApi.HeUHFInventoryGet(epc, length);
        if (ret == 0 && length[0] >= 3 && length[0] <= epc.length){
			ti.rssi = "" + (short) ((short) ((epc[length[0] - 2] << 8) | (epc[length[0] - 3] & 0xFF)) / 10);
		    ti.pc = BitmapConverter.bytesToHex(epc,0,2);
		    ti.epc = BitmapConverter.bytesToHex(epc,2,length[0] - 3);
        }
        return ret;
	}
	
	/*************************************************
	 * function:HeUHFInventoryStop
	 * description:stop reading the data form the card.
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int stopInventory(){
        int ret;
        ret = RskApi.HeUHFInventoryStop();
        return ret;
	}
	
	/*************************************************
	 * function:HeUHFReadData
	 * description:read the data from the card.
	 * Parameter:
	 *        rp: the read parameters, receives the data read.
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int readData(RwParams rp){
        byte[] pCtrlParam = new byte[256];
        byte[] pData = new byte[256];
        int length;
        int ret;
        System.arraycopy(BitmapConverter.hexToBytes(rp.accessPassword), 0, pCtrlParam, 0, 4);
        //EPC
        byte pos = 4;
		//Mem bank
        pCtrlParam[pos++] = (byte) Integer.parseInt(rp.filterBank);
        //St Address
        length = Integer.parseInt(rp.filterAddress);
        pCtrlParam[pos++] = (byte) (length >> 8);
        pCtrlParam[pos++] = (byte) length;
        //Data
        length = Integer.parseInt(rp.filterLength);
        pCtrlParam[pos++] = (byte) (length >> 8);
        pCtrlParam[pos++] = (byte) length;
        byte[] filterBytes = BitmapConverter.hexToBytes(rp.filterData);
        System.arraycopy(filterBytes, 0, pCtrlParam, pos, filterBytes.length);
        pos += 4;
        //Mem bank
        pCtrlParam[pos++] = (byte) Integer.parseInt(rp.memBank);
        //MemBank Address
        length = Integer.parseInt(rp.wordAddress);
        pCtrlParam[pos++] = (byte) (length >> 8);
        pCtrlParam[pos++] = (byte) length;
        //Read Word Counts
        length = Integer.parseInt(rp.wordCount);
        pCtrlParam[pos++] = (byte) (length >> 8);
        pCtrlParam[pos++] = (byte) length;
        ret = RskApi.HeUHFReadData(pCtrlParam, pData);
        if(ret == 0)
        {
        	rp.data = BitmapConverter.bytesToHex(pData,0,length * 2);
        }
        return ret;
	}
	
	/*************************************************
	 * function:HeUHFWriteData
	 * description:write the data into the card.
	 * Parameter:
	 *        rp: write the data into the pre-determined position.
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int writeData(RwParams rp){
        byte[] pCtrlParam = new byte[256];
        byte[] Data;
        int length;
        int ret;
       
        Data = BitmapConverter.hexToBytes(rp.data);
        
        System.arraycopy(BitmapConverter.hexToBytes(rp.accessPassword), 0, pCtrlParam, 0, 4);
        //EPC 
        byte pos = 4;
		//Mem bank
        pCtrlParam[pos++] = (byte) Integer.parseInt(rp.filterBank);
        //St Address
        length = Integer.parseInt(rp.filterAddress);
        pCtrlParam[pos++] = (byte) (length >> 8);
        pCtrlParam[pos++] = (byte) length;
        //Data
        length = Integer.parseInt(rp.filterLength);
        pCtrlParam[pos++] = (byte) (length >> 8);
        pCtrlParam[pos++] = (byte) length;
        byte[] filterBytes = BitmapConverter.hexToBytes(rp.filterData);
        System.arraycopy(filterBytes, 0, pCtrlParam, pos, filterBytes.length);
        pos = (byte) (pos + 4);
        //Mem bank
        pCtrlParam[pos++] = (byte) Integer.parseInt(rp.memBank);
        //MemBank Address
        length = Integer.parseInt(rp.wordAddress);
        pCtrlParam[pos++] = (byte) (length >> 8);
        pCtrlParam[pos++] = (byte) length;
        //Write Word Counts
        length = Integer.parseInt(rp.wordCount);
        pCtrlParam[pos++] = (byte) (length >> 8);
        pCtrlParam[pos++] = (byte) length;
        ret = RskApi.HeUHFWriteData(pCtrlParam, Data);
        return ret;
	}

	/*************************************************
	 * function:HeUHFSetPower
	 * description:set the power.
	 * Parameter:
	 *        power: the power to set.
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int setPower(byte power){
        int ret;
        ret = RskApi.HeUHFSetPower(power);
        return ret;
	}
	
	/*************************************************
	 * function:HeUHFGetPower
	 * description:get the power.
	 * Parameter:
	 *        power: receives the power.
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int getPower(byte[] power){
        int ret;
        ret = RskApi.HeUHFGetPower(power);
        return ret;
	}

	/*************************************************
	 * function:HeUHFSetRegion
	 * description:set read frequency
	 * Parameter:
	 *        region: set the region of read frequency.
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int setRegion(byte region){
        int ret;
        ret = RskApi.HeUHFSetRegion(region);
        return ret;
	}

	/*************************************************
	 * function:HeUHFGetRegion
	 * description:get read frequency
	 * Parameter:
	 *        region: get the region of read frequency.
	 * return:
	 *        0: success 
	 *        other:the error messages
	 *************************************************/
	public static int getRegion(byte[] region){
        int ret;
        ret = RskApi.HeUHFGetRegion(region);
        return ret;
	}
	
}
