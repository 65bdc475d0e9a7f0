/*
 * Defines a Binder IPC contract for symmetric ciphers, MACs, digests, random bytes, RSA and SM2,
 * and the classes that carry it between processes. A caller gets an instance through
 * Stub.asInterface. If the service is in the same process, that returns the service object itself.
 * Otherwise it wraps the IBinder in Proxy, which writes the interface token and arguments into a
 * Parcel and sends them with a transaction code. Proxy then reads back an exception header, an int
 * result and, for most methods, a flag-prefixed output copied into the caller's object. On the
 * service side, Stub.onTransact checks the token, rebuilds the arguments in the same order, calls
 * the concrete implementation and writes the reply in the layout Proxy reads. A process-wide
 * fallback registered once through setDefaultImpl answers a proxy call when transact returns
 * false.
 */
package com.brirara.apiservice.aidl.algorithm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BytesValue;

/**
 * 算法接口
 */
public interface UAlgorithm extends IInterface {
	//=============================对称加密计算==============================
	int TDES(long cryptMode, byte[] key, byte[] dataIn, BytesValue dataOut)
			throws RemoteException;

	/**
	 * cryptMode travels as a long, and key and dataIn as byte arrays. The int result and the
	 * refilled dataOut come back from the service. dataOut must be non-null when called through
	 * the proxy, because the service always marks the output as present and the proxy then calls
	 * readFromParcel on it.
	 */
	int AES(long cryptMode, byte[] key, byte[] dataIn, BytesValue dataOut)
			throws RemoteException;

	/**
	 * Marshalled like AES under its own transaction code. The proxy passes cryptMode through
	 * untouched, so what it selects is decided by the service implementation.
	 */
	int SMS4(long cryptMode, byte[] key, byte[] dataIn, BytesValue dataOut)
			throws RemoteException;

	/**
	 * Takes the same argument list as SMS4. Only the transaction code tells the service which of
	 * the two operations was asked for.
	 */
	int SMS4CalculateMac(long cryptMode, byte[] key, byte[] dataIn,
			BytesValue dataOut) throws RemoteException;

	//===================================HASH===================================
	int SM3(byte[] dataIn, BytesValue dataOut) throws RemoteException;

	/**
	 * Shares the mode, key and data layout of the symmetric methods, with its own transaction code
	 * and the result returned through dataOut.
	 */
	int calcMAC(long cryptMode, byte[] key, byte[] dataIn, BytesValue dataOut)
			throws RemoteException;

	//==================================其他======================================
	int getRandom(int randomLen, BytesValue dataOut) throws RemoteException;

	//===================================HASH===================================
	int SHA1(byte[] dataIn, BytesValue dataOut) throws RemoteException;

	/**
	 * The digest methods send only dataIn, with no key or mode. The reply carries the result code
	 * followed by dataOut.
	 */
	int SHA256(byte[] dataIn, BytesValue dataOut) throws RemoteException;

	/**
	 * Same layout as SHA256, dispatched under TRANSACTION_SHA512.
	 */
	int SHA512(byte[] dataIn, BytesValue dataOut) throws RemoteException;

	//=====================================非对称(RSA)========================
	int RSAPublicCalc(RSAPublicKey pubKey, byte[] dataIn, BytesValue dataOut)
			throws RemoteException;

	/**
	 * priKey may be null: a null key is sent as a single 0 int and the implementation receives
	 * null, so it must handle a missing key.
	 */
	int RSAPrivateCalc(RSAPrivateKey priKey, byte[] dataIn, BytesValue dataOut)
			throws RemoteException;

	/**
	 * key is an output parameter. Its current contents are never sent; the service fills a fresh
	 * RSAPrivateKey, and the proxy copies that into key, so key must not be null. moduleLen and
	 * exponent travel as plain ints.
	 */
	int generateRSAKey(int moduleLen, int exponent, RSAPrivateKey key)
			throws RemoteException;

	//============================非对称(SM)==============

	/**
	 * 生成SM密钥对
	 */
	int genSm2Keys(int priKeyLen, BytesValue pubkey, BytesValue priKey)
			throws RemoteException;

	/**
	 * 设置SM2算法版本
	 */
	int sm2SetVersion(long version) throws RemoteException;

	/**
	 * 加密
	 */
	int sm2Encrypt(byte[] dataIn, byte[] pubKey, BytesValue dataOut)
			throws RemoteException;

	/**
	 * 解密
	 */
	int sm2Decrypt(byte[] dataIn, byte[] priKey, BytesValue dataOut)
			throws RemoteException;

	/**
	 * 非分段签名
	 * @param ida 用户标识
	 * @param pubKey 公钥
	 */
	int sm2SignHash(byte[] ida, byte[] dataIn, byte[] pubKey, BytesValue dataOut)
			throws RemoteException;

	/**
	 * 分段签名（末尾）
	 * @param priKey 私钥
	 */
	int sm2SignEnd(byte[] hash, byte[] priKey, BytesValue dataOut)
			throws RemoteException;

	/**
	 * 分段验签（末尾）
	 * @param pubKey 公钥
	 */
	int sm2VerifyEnd(byte[] hash, byte[] dataIn, byte[] pubKey)
			throws RemoteException;

	/**
	 * Service-side base class. A concrete service extends it and implements the UAlgorithm
	 * methods. The Binder framework then routes each incoming call for this object through
	 * onTransact.
	 */
	abstract class Stub extends Binder implements UAlgorithm {

		/**
		 * Transaction codes that select the method on both sides. Proxy sends them and onTransact
		 * switches on them, so the two must agree; changing a number breaks calls between
		 * processes built with different values. They start at 1, which is
		 * IBinder.FIRST_CALL_TRANSACTION, so they stay clear of framework codes such as
		 * INTERFACE_TRANSACTION.
		 */
		static final int TRANSACTION_TDES = 1;
		static final int TRANSACTION_AES = 2;
		static final int TRANSACTION_SMS4 = 3;
		static final int TRANSACTION_SMS4CalculateMac = 4;
		static final int TRANSACTION_SM3 = 5;
		static final int TRANSACTION_calcMAC = 6;
		static final int TRANSACTION_getRandom = 7;
		static final int TRANSACTION_SHA1 = 8;
		static final int TRANSACTION_SHA256 = 9;
		static final int TRANSACTION_SHA512 = 10;
		static final int TRANSACTION_RSAPublicCalc = 11;
		static final int TRANSACTION_RSAPrivateCalc = 12;
		static final int TRANSACTION_generateRSAKey = 13;
		static final int TRANSACTION_genSm2Keys = 14;
		static final int TRANSACTION_sm2SetVersion = 15;
		static final int TRANSACTION_sm2Encrypt = 16;
		static final int TRANSACTION_sm2Decrypt = 17;
		static final int TRANSACTION_sm2SignHash = 18;
		static final int TRANSACTION_sm2SignEnd = 19;
		static final int TRANSACTION_sm2VerifyEnd = 20;

		/**
		 * Interface token. Each proxy request writes it first and onTransact checks it with
		 * enforceInterface. It is also the key for attachInterface and queryLocalInterface and the
		 * answer to INTERFACE_TRANSACTION.
		 */
		private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.algorithm.UAlgorithm";

		/**
		 * Construct the stub at attach it to the interface.
		 */
		public Stub() {
			// Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
			// returns it and asInterface can skip the proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.brirara.apiservice.aidl.algorithm.UAlgorithm interface,
		 * generating a proxy if needed.
		 */
		public static UAlgorithm asInterface(IBinder obj) {
			// A null binder yields a null interface rather than a proxy around nothing.
			if ((obj == null)) {
				return null;
			}
			// Non-null only when the binder is a Stub attached in this process. For a remote
			// binder it is null, and the call falls through to the proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof UAlgorithm))) {
				return ((UAlgorithm) iin);
			}
			// Remote case: every method call on the returned object becomes a transact on obj.
			return new UAlgorithm.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			// The stub is its own binder, so asBinder on a local service returns the same object.
			return this;
		}


		/**
		 * Client-side implementation for a service in another process. Each method obtains request
		 * and reply parcels, writes the token and arguments in declaration order, and transacts.
		 * It falls back to the default implementation if transact returned false. Otherwise it
		 * rethrows any service exception, reads the int result and any outputs, and recycles both
		 * parcels.
		 */
		private static class Proxy implements UAlgorithm
		{
			/**
			 * Binder of the remote service. It is set once in the constructor and used for every
			 * transact.
			 */
			private IBinder mRemote;
			Proxy(IBinder remote)
			{
				mRemote = remote;
			}
			@Override
			public IBinder asBinder()
			{
				// Returns the binder the proxy was built from, not the proxy itself.
				return mRemote;
			}
			@SuppressWarnings("unused")
			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}
			@Override
			public int TDES(long cryptMode, byte[] key, byte[] dataIn,
					BytesValue dataOut) throws RemoteException
			{
				// Parcels come from a shared pool. The finally block returns both even when
				// marshalling or the call throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					// The token must precede every argument because enforceInterface on the
					// service side reads it first.
					_data.writeInterfaceToken(DESCRIPTOR);
					// Order must match the reads in the TRANSACTION_TDES case: the long, then key,
					// then dataIn. A null array is written as length -1 and comes out as null on
					// the service side.
					_data.writeLong(cryptMode);
					_data.writeByteArray(key);
					_data.writeByteArray(dataIn);
					// Flags 0x00 make this a synchronous call that blocks until the service writes
					// its reply.
					boolean _status = mRemote.transact(Stub.TRANSACTION_TDES,
							_data, _reply, 0x00);
					// transact returns false when the receiving side reports the code as
					// unhandled. If a default implementation is registered, it answers with the
					// original arguments, and the finally block still recycles both parcels.
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().TDES(cryptMode, key, dataIn, dataOut);
					}
					// Rethrows an exception the service wrote in place of writeNoException. The
					// header must be consumed before the result int can be read.
					_reply.readException();
					// Reply layout: result int, presence flag, then dataOut's fields. Example: a
					// reply of result 0 and flag 1 loads dataOut from the rest of the parcel and
					// returns 0; a flag of 0 would leave dataOut unchanged.
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						// Fills the caller's object in place. This is how the output reaches the
						// caller, since the argument reference itself cannot be replaced.
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				// The proxy returns the service's int without interpreting it.
				return _result;
			}
			@Override
			public int AES(long cryptMode, byte[] key, byte[] dataIn,
					BytesValue dataOut) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(cryptMode);
					_data.writeByteArray(key);
					_data.writeByteArray(dataIn);
					// Same sequence as TDES; only the transaction code and the fallback method
					// differ.
					boolean _status = mRemote.transact(Stub.TRANSACTION_AES,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().AES(cryptMode, key, dataIn, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int SMS4(long cryptMode, byte[] key, byte[] dataIn,
					BytesValue dataOut) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(cryptMode);
					_data.writeByteArray(key);
					_data.writeByteArray(dataIn);
					// This code must lead onTransact to the case that reads a long and two arrays
					// in this order.
					boolean _status = mRemote.transact(Stub.TRANSACTION_SMS4,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().SMS4(cryptMode, key, dataIn, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int SMS4CalculateMac(long cryptMode, byte[] key,
					byte[] dataIn, BytesValue dataOut) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(cryptMode);
					_data.writeByteArray(key);
					_data.writeByteArray(dataIn);
					// Sent under its own code, so the service dispatches to SMS4CalculateMac even
					// though the argument list equals that of SMS4.
					boolean _status = mRemote.transact(
							Stub.TRANSACTION_SMS4CalculateMac, _data, _reply,
							0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().SMS4CalculateMac(cryptMode, key,
								dataIn, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int SM3(byte[] dataIn, BytesValue dataOut)
					throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Only the data array follows the token; the service reads exactly one byte
					// array for this code.
					_data.writeByteArray(dataIn);
					boolean _status = mRemote.transact(Stub.TRANSACTION_SM3,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().SM3(dataIn, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int calcMAC(long cryptMode, byte[] key, byte[] dataIn,
					BytesValue dataOut) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(cryptMode);
					_data.writeByteArray(key);
					_data.writeByteArray(dataIn);
					// Layout is identical to the symmetric ciphers; onTransact routes it to
					// calcMAC by code alone.
					boolean _status = mRemote.transact(Stub.TRANSACTION_calcMAC,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().calcMAC(cryptMode, key, dataIn, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int getRandom(int randomLen, BytesValue dataOut)
					throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Any int, including zero or a negative value, is passed unchanged to the
					// service.
					_data.writeInt(randomLen);
					boolean _status = mRemote.transact(
							Stub.TRANSACTION_getRandom, _data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().getRandom(randomLen, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					// dataOut receives whatever bytes the service wrote, with no length check
					// against randomLen here.
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int SHA1(byte[] dataIn, BytesValue dataOut)
					throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// SHA1, SHA256 and SHA512 differ on the wire only in the transaction code.
					_data.writeByteArray(dataIn);
					boolean _status = mRemote.transact(Stub.TRANSACTION_SHA1,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().SHA1(dataIn, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int SHA256(byte[] dataIn, BytesValue dataOut)
					throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(dataIn);
					boolean _status = mRemote.transact(Stub.TRANSACTION_SHA256,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().SHA256(dataIn, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int SHA512(byte[] dataIn, BytesValue dataOut)
					throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(dataIn);
					// Dispatched to the SHA512 case, which reads the single data array written
					// above.
					boolean _status = mRemote.transact(Stub.TRANSACTION_SHA512,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().SHA512(dataIn, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int RSAPublicCalc(RSAPublicKey pubKey, byte[] dataIn,
					BytesValue dataOut) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// The presence flag lets a null key cross the process boundary. A 1 is
					// followed by the key's own fields and a 0 by nothing; onTransact reads the
					// same flag to choose between CREATOR and null.
					if ((pubKey != null))
					{
						_data.writeInt(1);
						// Flags 0 mark this as an input argument rather than a return value.
						pubKey.writeToParcel(_data, 0x00);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeByteArray(dataIn);
					boolean _status = mRemote.transact(
							Stub.TRANSACTION_RSAPublicCalc, _data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().RSAPublicCalc(pubKey, dataIn, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int RSAPrivateCalc(RSAPrivateKey priKey, byte[] dataIn,
					BytesValue dataOut) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Same presence-flag scheme as the public key, read back in the RSAPrivateCalc
					// case.
					if ((priKey != null))
					{
						_data.writeInt(1);
						priKey.writeToParcel(_data, 0x00);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeByteArray(dataIn);
					boolean _status = mRemote.transact(
							Stub.TRANSACTION_RSAPrivateCalc, _data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().RSAPrivateCalc(priKey, dataIn, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						dataOut.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override
			public int generateRSAKey(int moduleLen, int exponent,
					RSAPrivateKey key) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Only the two sizes are sent; none of key's current state travels to the
					// service.
					_data.writeInt(moduleLen);
					_data.writeInt(exponent);
					boolean _status = mRemote.transact(
							Stub.TRANSACTION_generateRSAKey, _data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null))
					{
						return getDefaultImpl().generateRSAKey(moduleLen, exponent, key);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0)
					{
						// Overwrites the caller's key with the generated one. Because the service
						// always writes flag 1, a null key here would throw NullPointerException.
						key.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int genSm2Keys(int priKeyLen, BytesValue pubkey,
					BytesValue priKey) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// priKeyLen is the only input; both BytesValue holders are outputs.
					_data.writeInt(priKeyLen);
					boolean _status = mRemote.transact(
							TRANSACTION_genSm2Keys, _data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null)) {
						return getDefaultImpl().genSm2Keys(priKeyLen, pubkey, priKey);
					}
					_reply.readException();
					_result = _reply.readInt();
					// Two flag-plus-payload pairs follow the result, public key first, matching
					// the service's write order. Swapping these reads would load the public key
					// bytes into priKey.
					if (_reply.readInt() != 0) {
						pubkey.readFromParcel(_reply);
					}
					if (_reply.readInt() != 0) {
						priKey.readFromParcel(_reply);
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int sm2SetVersion(long version) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The version travels as a long.
					_data.writeLong(version);
					boolean _status = mRemote.transact(
							TRANSACTION_sm2SetVersion, _data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null)) {
						return getDefaultImpl().sm2SetVersion(version);
					}
					_reply.readException();
					// This reply carries only the result int, with no output flag to read
					// afterwards.
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int sm2Encrypt(byte[] dataIn, byte[] pubKey,
					BytesValue dataOut) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// dataIn goes before pubKey, the reverse of the key-first order in the
					// symmetric methods; the service reads them in this same order.
					_data.writeByteArray(dataIn);
					_data.writeByteArray(pubKey);
					boolean _status = mRemote.transact(TRANSACTION_sm2Encrypt,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null)) {
						return getDefaultImpl().sm2Encrypt(dataIn, pubKey, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0) {
						dataOut.readFromParcel(_reply);
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int sm2Decrypt(byte[] dataIn, byte[] priKey,
					BytesValue dataOut) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Ciphertext first, then the private key, matching the sm2Decrypt case.
					_data.writeByteArray(dataIn);
					_data.writeByteArray(priKey);
					boolean _status = mRemote.transact(TRANSACTION_sm2Decrypt,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null)) {
						return getDefaultImpl().sm2Decrypt(dataIn, priKey, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0) {
						dataOut.readFromParcel(_reply);
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int sm2SignHash(byte[] ida, byte[] dataIn, byte[] pubKey,
					BytesValue dataOut) throws RemoteException {

				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The three arrays go in the order ida, dataIn, pubKey. The service reads them
					// by position, so reordering them here would pass the wrong array into each
					// parameter.
					_data.writeByteArray(ida);
					_data.writeByteArray(dataIn);
					_data.writeByteArray(pubKey);
					boolean _status = mRemote.transact(TRANSACTION_sm2SignHash,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null)) {
						return getDefaultImpl().sm2SignHash(ida, dataIn, pubKey, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0) {
						dataOut.readFromParcel(_reply);
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int sm2SignEnd(byte[] hash, byte[] priKey, BytesValue dataOut)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// hash precedes priKey in the request.
					_data.writeByteArray(hash);
					_data.writeByteArray(priKey);
					boolean _status = mRemote.transact(TRANSACTION_sm2SignEnd,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null)) {
						return getDefaultImpl().sm2SignEnd(hash, priKey, dataOut);
					}
					_reply.readException();
					_result = _reply.readInt();
					if (_reply.readInt() != 0) {
						dataOut.readFromParcel(_reply);
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}



			@Override
			public int sm2VerifyEnd(byte[] hash, byte[] dataIn, byte[] pubKey)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// hash, dataIn and pubKey go in that order with no output object; the outcome
					// comes back only as the returned int.
					_data.writeByteArray(hash);
					_data.writeByteArray(dataIn);
					_data.writeByteArray(pubKey);
					boolean _status = mRemote.transact(TRANSACTION_sm2VerifyEnd,
							_data, _reply, 0x00);
					if ((!_status && getDefaultImpl() != null)) {
						return getDefaultImpl().sm2VerifyEnd(hash, dataIn, pubKey);
					}
					_reply.readException();
					// As with sm2SetVersion, nothing follows the result after the exception
					// header.
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			/**
			 * Process-wide fallback shared by every proxy. It is written by Stub.setDefaultImpl
			 * and read by Stub.getDefaultImpl.
			 */
			public static UAlgorithm sDefaultImpl;


			}
		/**
		 * Accepts only the first non-null implementation. Example: setDefaultImpl(new Default())
		 * returns true; a later setDefaultImpl(other) returns false and proxies keep the first.
		 * Passing null always returns false.
		 */
		public static boolean setDefaultImpl(UAlgorithm impl) {
			if (UAlgorithm.Stub.Proxy.sDefaultImpl == null && impl != null) {
				UAlgorithm.Stub.Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}
		/**
		 * Null until setDefaultImpl succeeds; while null, proxies have no fallback.
		 */
		public static UAlgorithm getDefaultImpl() {
			return UAlgorithm.Stub.Proxy.sDefaultImpl;
		}
			/**
			 * Runs in the service process for each incoming call. Every case checks the token and
			 * reads arguments in the order the proxy wrote them. It then calls the implementation
			 * on this, writes writeNoException, the result and any outputs, and returns true to
			 * report the code as handled.
			 */
			@Override
			public boolean onTransact(int code, Parcel data, Parcel reply,
									  int flags) throws RemoteException
			{
				switch (code)
				{
					// Framework query for the interface name, answered with DESCRIPTOR without any
					// token check.
					case INTERFACE_TRANSACTION:
					{
						reply.writeString(DESCRIPTOR);
						return true;
					}
					case Stub.TRANSACTION_TDES:
					{
						// enforceInterface throws SecurityException when the token at the front of
						// data is not DESCRIPTOR, so a parcel built for another interface never
						// reaches TDES.
						data.enforceInterface(DESCRIPTOR);
						long cryptMode = data.readLong();
						byte[] key = data.createByteArray();
						byte[] dataIn = data.createByteArray();
						// The output object is created here rather than read, because the proxy
						// never sends dataOut's contents.
						BytesValue	dataOut = new BytesValue();
						int _result = this.TDES(cryptMode, key, dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						// Flag 1 tells the proxy that dataOut follows. 0x01 is
						// Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the write as a return
						// value.
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case Stub.TRANSACTION_AES:
					{
						data.enforceInterface(DESCRIPTOR);
						long cryptMode = data.readLong();
						byte[] key = data.createByteArray();
						byte[] dataIn = data.createByteArray();
						BytesValue	dataOut = new BytesValue();
						int _result = this.AES(cryptMode, key, dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					// Each symmetric case builds a fresh output holder and always sends it back,
					// whatever result the implementation returned.
					case Stub.TRANSACTION_SMS4:
					{
						data.enforceInterface(DESCRIPTOR);
						long cryptMode = data.readLong();
						byte[] key = data.createByteArray();
						byte[] dataIn = data.createByteArray();
						BytesValue	dataOut = new BytesValue();
						int _result = this.SMS4(cryptMode, key, dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case Stub.TRANSACTION_SMS4CalculateMac:
					{
						data.enforceInterface(DESCRIPTOR);
						long cryptMode = data.readLong();
						byte[] key = data.createByteArray();
						byte[] dataIn = data.createByteArray();
						BytesValue	dataOut = new BytesValue();
						int _result = this.SMS4CalculateMac(cryptMode, key, dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					// Digest cases read a single byte array after the token.
					case Stub.TRANSACTION_SM3:
					{
						data.enforceInterface(DESCRIPTOR);
						byte[] dataIn = data.createByteArray();
						BytesValue	dataOut = new BytesValue();
						int _result = this.SM3(dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case Stub.TRANSACTION_calcMAC:
					{
						data.enforceInterface(DESCRIPTOR);
						long cryptMode = data.readLong();
						byte[] key = data.createByteArray();
						byte[] dataIn = data.createByteArray();
						BytesValue	dataOut = new BytesValue();
						int _result = this.calcMAC(cryptMode, key, dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case Stub.TRANSACTION_getRandom:
					{
						data.enforceInterface(DESCRIPTOR);
						// randomLen is read as the int the proxy wrote and passed through
						// unchanged.
						int randomLen = data.readInt();
						BytesValue	dataOut = new BytesValue();
						int _result = this.getRandom(randomLen, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case Stub.TRANSACTION_SHA1:
					{
						data.enforceInterface(DESCRIPTOR);
						byte[] dataIn = data.createByteArray();
						BytesValue	dataOut = new BytesValue();
						int _result = this.SHA1(dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case Stub.TRANSACTION_SHA256:
					{
						data.enforceInterface(DESCRIPTOR);
						byte[] dataIn = data.createByteArray();
						BytesValue	dataOut = new BytesValue();
						int _result = this.SHA256(dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case Stub.TRANSACTION_SHA512:
					{
						data.enforceInterface(DESCRIPTOR);
						byte[] dataIn = data.createByteArray();
						BytesValue	dataOut = new BytesValue();
						int _result = this.SHA512(dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case Stub.TRANSACTION_RSAPublicCalc:
					{
						data.enforceInterface(DESCRIPTOR);
						RSAPublicKey pubKey;
						// A 0 means the proxy sent a null key. Otherwise the key is rebuilt
						// through RSAPublicKey.CREATOR from the fields that follow.
						if ((0 != data.readInt()))
						{
							pubKey = RSAPublicKey.CREATOR.createFromParcel(data);
						}
						else
						{
							pubKey = null;
						}
						byte[] dataIn = data.createByteArray();
						BytesValue	dataOut = new BytesValue();
						int _result = this.RSAPublicCalc(pubKey, dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case Stub.TRANSACTION_RSAPrivateCalc:
					{
						data.enforceInterface(DESCRIPTOR);
						RSAPrivateKey priKey;
						// Same presence-flag read as the public key case, using
						// RSAPrivateKey.CREATOR.
						if ((0 != data.readInt()))
						{
							priKey = RSAPrivateKey.CREATOR.createFromParcel(data);
						}
						else
						{
							priKey = null;
						}
						byte[] dataIn = data.createByteArray();
						BytesValue	dataOut = new BytesValue();
						int _result = this.RSAPrivateCalc(priKey, dataIn, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case Stub.TRANSACTION_generateRSAKey:
					{
						data.enforceInterface(DESCRIPTOR);
						int moduleLen = data.readInt();
						int exponent = data.readInt();
						// A fresh key is filled by generateRSAKey and written back; the proxy
						// copies it into the caller's key.
						RSAPrivateKey key = new RSAPrivateKey();
						int _result = this.generateRSAKey(moduleLen, exponent, key);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						key.writeToParcel(reply, 0x01);
						return true;
					}

					case TRANSACTION_genSm2Keys: {
						data.enforceInterface(DESCRIPTOR);
						int priKeyLen = data.readInt();
						BytesValue pubkey = new BytesValue();
						BytesValue priKey = new BytesValue();
						int _result = this.genSm2Keys(priKeyLen, pubkey, priKey);
						reply.writeNoException();
						reply.writeInt(_result);
						// Public key before private key, each with its own flag, matching the two
						// reads in the proxy.
						reply.writeInt(1);
						pubkey.writeToParcel(reply, 0x01);
						reply.writeInt(1);
						priKey.writeToParcel(reply, 0x01);
						return true;
					}
					case TRANSACTION_sm2SetVersion: {
						data.enforceInterface(DESCRIPTOR);
						long version = data.readLong();
						int _result = this.sm2SetVersion(version);
						reply.writeNoException();
						// Only the result follows, matching the single int read in the proxy.
						reply.writeInt(_result);
						return true;
					}
					case TRANSACTION_sm2Encrypt: {
						data.enforceInterface(DESCRIPTOR);
						byte[] dataIn = data.createByteArray();
						byte[] pubKey = data.createByteArray();
						BytesValue dataOut = new BytesValue();
						int _result = this.sm2Encrypt(dataIn, pubKey, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case TRANSACTION_sm2Decrypt: {
						data.enforceInterface(DESCRIPTOR);
						byte[] dataIn = data.createByteArray();
						byte[] priKey = data.createByteArray();
						BytesValue dataOut = new BytesValue();
						int _result = this.sm2Decrypt(dataIn, priKey, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case TRANSACTION_sm2SignHash: {
						data.enforceInterface(DESCRIPTOR);
						// Read positionally as ida, dataIn, pubKey, the order sm2SignHash in the
						// proxy writes them.
						byte[] ida = data.createByteArray();
						byte[] dataIn = data.createByteArray();
						byte[] pubKey = data.createByteArray();
						BytesValue dataOut = new BytesValue();
						int _result = this.sm2SignHash(ida, dataIn, pubKey,
								dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case TRANSACTION_sm2SignEnd: {
						data.enforceInterface(DESCRIPTOR);
						byte[] hash = data.createByteArray();
						byte[] priKey = data.createByteArray();
						BytesValue dataOut = new BytesValue();
						int _result = this.sm2SignEnd(hash, priKey, dataOut);
						reply.writeNoException();
						reply.writeInt(_result);
						reply.writeInt(1);
						dataOut.writeToParcel(reply, 0x01);
						return true;
					}
					case TRANSACTION_sm2VerifyEnd: {
						data.enforceInterface(DESCRIPTOR);
						byte[] hash = data.createByteArray();
						byte[] dataIn = data.createByteArray();
						byte[] pubKey = data.createByteArray();
						// No output holder is created; the verification outcome travels only as
						// the result int.
						int _result = this.sm2VerifyEnd(hash, dataIn, pubKey);
						reply.writeNoException();
						reply.writeInt(_result);
						return true;
					}
				}
				// Unhandled codes go to Binder.onTransact, which answers the framework's own codes
				// and returns false for the rest.
				return super.onTransact(code, data, reply, flags);
			}
		}

	/**
	 * No-op implementation: every method returns 0 and leaves output objects untouched. asBinder
	 * returns null because no binder backs it. It can be registered with setDefaultImpl to answer
	 * proxy calls whose transact returned false.
	 */
	class Default implements UAlgorithm{
		@Override
		public int TDES(long cryptMode, byte[] key, byte[] dataIn, BytesValue dataOut) throws RemoteException {
			// Returns 0 without touching dataOut, so a caller answered by this class still sees
			// whatever dataOut held before the call.
			return 0;
		}

		@Override
		public int AES(long cryptMode, byte[] key, byte[] dataIn, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int SMS4(long cryptMode, byte[] key, byte[] dataIn, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int SMS4CalculateMac(long cryptMode, byte[] key, byte[] dataIn, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int SM3(byte[] dataIn, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int calcMAC(long cryptMode, byte[] key, byte[] dataIn, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int getRandom(int randomLen, BytesValue dataOut) throws RemoteException {
			// No bytes are produced; dataOut keeps its earlier contents.
			return 0;
		}

		@Override
		public int SHA1(byte[] dataIn, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int SHA256(byte[] dataIn, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int SHA512(byte[] dataIn, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int RSAPublicCalc(RSAPublicKey pubKey, byte[] dataIn, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int RSAPrivateCalc(RSAPrivateKey priKey, byte[] dataIn, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int generateRSAKey(int moduleLen, int exponent, RSAPrivateKey key) throws RemoteException {
			// key is left exactly as the caller passed it.
			return 0;
		}

		@Override
		public int genSm2Keys(int priKeyLen, BytesValue pubkey, BytesValue priKey) throws RemoteException {
			// Both output holders stay unchanged.
			return 0;
		}

		@Override
		public int sm2SetVersion(long version) throws RemoteException {
			return 0;
		}

		@Override
		public int sm2Encrypt(byte[] dataIn, byte[] pubKey, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int sm2Decrypt(byte[] dataIn, byte[] priKey, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int sm2SignHash(byte[] ida, byte[] dataIn, byte[] pubKey, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int sm2SignEnd(byte[] hash, byte[] priKey, BytesValue dataOut) throws RemoteException {
			return 0;
		}

		@Override
		public int sm2VerifyEnd(byte[] hash, byte[] dataIn, byte[] pubKey) throws RemoteException {
			// Returns 0 without examining hash, dataIn or pubKey.
			return 0;
		}

		@Override
		public IBinder asBinder() {
			// Null because this object exists only in the calling process and has no binder.
			return null;
		}
	}
	}
