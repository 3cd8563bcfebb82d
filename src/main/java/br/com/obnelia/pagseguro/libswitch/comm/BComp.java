/*
 * Routes Bluetooth serial operations through one static BluetoothCommunication shared by every
 * method. initCommunication must run first, since the other methods dereference that field. Open
 * and close results get error-code adjustments; the rest pass straight through.
 */
package br.com.obnelia.pagseguro.libswitch.comm;

import android.content.Context;

import br.com.obnelia.pagseguro.lib.bluetooth.BluetoothCommunication;

public class BComp
{
	private static BluetoothCommunication communication = null;

	public static void initCommunication(Context context)
	{
		BComp.communication = new BluetoothCommunication(context);
	}

	public static native int setApplicationError(int error);

	public static int ClearSerial()
	{
		return communication.clearSerial();
	}

	public static int OpenComm()
	{
		int res = communication.openComm();
		// Only 1 is returned unchanged; any other result is replaced by what the native
		// setApplicationError returns for it.
		if (res != 1)
		{
			res = BComp.setApplicationError(res);
			return res;
		}
		else
		{
			return res;
		}
	}

	public static int CloseComm()
	{
		// Offsets the close result by the error base, e.g. base 1000 plus result 2 returns 1002.
		return BCompConstants.getErrBase() + communication.closeComm();
	}

	public static int GetByte(int piTimeOut)
	{
		return communication.getByte(piTimeOut);
	}

	public static int GetBuffer(byte[] pData, int[] pBytesRet, int piTimeOut)
	{
		return communication.getBuffer(pData, pBytesRet, piTimeOut);
	}

	public static int SendBlock(byte[] pData, int piLen)
	{
		return communication.sendBlock(pData, piLen);
	}

	public static void setErrBase(int erroBase)
	{
		BCompConstants.setErrBase(erroBase);
	}

	public static void setMacAddress(String macAddress)
	{
		communication.setCommunication(macAddress);
		BCompConstants.setErrBase(0);
	}

	public static BluetoothCommunication getCommunication()
	{
		return communication;
	}

	public static void SetAbort(Boolean abort)
	{
		communication.setAbort(abort);
	}
}
