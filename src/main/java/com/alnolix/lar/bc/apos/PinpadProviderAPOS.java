/*
 * Adapts the generic Pinpad command set to a device reached through DeviceHelper's bound service.
 * It turns fixed-width text commands into calls on per-area controllers and encodes their results
 * back into fixed-width strings. init stores the context, wraps the callbacks in logging and
 * protecting proxies, and returns this object wrapped the same way. open must then run off the
 * main thread to bind the service and build the pin, card, event, chip and table controllers that
 * the other commands use. Most commands return 15 until open has succeeded, parse their input with
 * a Format of fixed, sized or repeated fields, and either answer at once with a PinpadOutput or
 * return a code and deliver the result later through a PinpadOutputHandler. close, or a lost
 * service connection, drops the controllers and clears the open flag, so open can be called again.
 */
package com.alnolix.lar.bc.apos;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.alnolix.lar.apos.DeviceHelper;
import com.alnolix.lar.apos.sal.KeyMapper;
import com.alnolix.lar.bc.Pinpad;
import com.alnolix.lar.bc.PinpadCallbacks;
import com.alnolix.lar.bc.PinpadOutput;
import com.alnolix.lar.bc.PinpadOutputHandler;
import com.alnolix.lar.bc.apos.emv.UEMVWrapper;
import com.alnolix.lar.bc.common.TableController;
import com.alnolix.lar.bc.common.log.PinpadCallbacksLoggerProxy;
import com.alnolix.lar.bc.common.log.PinpadLoggerProxy;
import com.alnolix.lar.bc.common.protection.PinpadCallbacksProtectorProxy;
import com.alnolix.lar.bc.common.protection.PinpadProtectorProxy;
import com.alnolix.lar.larlib.BytesUtil;
import com.alnolix.lar.larlib.TLVDataList;
import com.alnolix.lar.larlib.format.DynamicField;
import com.alnolix.lar.larlib.format.FixedField;
import com.alnolix.lar.larlib.format.Format;
import com.alnolix.lar.larlib.format.FormatField;
import com.alnolix.lar.larlib.format.RepeatedField;
import com.alnolix.lar.larlib.format.SizedField;
import com.alnolix.lar.larlib.format.body.DataString;
import com.alnolix.lar.larlib.format.body.bc.DataAlphaNumeric;
import com.alnolix.lar.larlib.format.body.bc.DataHex;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;
import com.brirara.apiservice.aidl.pinpad.OnPinEntryListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PinpadProviderAPOS extends Pinpad implements ServiceConnection {

    private static final Logger LOG = LoggerFactory.getLogger("PinpadProviderAPOS");

    public PinpadProviderAPOS() {
    }

    /**
     * Requires a "context" entry holding an Android Context and throws IllegalArgumentException
     * when it is missing. The callbacks passed to super are wrapped first in the logger proxy and
     * then in the protector proxy, so the protector is the outermost layer. The returned Pinpad is
     * this object wrapped in the same two layers.
     */
    @Override
    protected Pinpad init(Map<String, Object> properties, PinpadCallbacks callbacks) {
        LOG.trace("PinpadProviderAPOS.init({}, {})", properties, callbacks);

        super.init(properties, PinpadCallbacksProtectorProxy.wrap(PinpadCallbacksLoggerProxy.wrap(callbacks)));

        mContext = (Context) properties.get("context");
        if (mContext == null) {
            throw new IllegalArgumentException("context");
        }

        // Registers this object for service connection events before DeviceHelper is initialised,
        // so connection and disconnection of the device service reach onServiceConnected and
        // onServiceDisconnected below.
        DeviceHelper.me().addConnectionListener(this);
        DeviceHelper.me().init(mContext);

        return PinpadProtectorProxy.wrap(PinpadLoggerProxy.wrap(this));
    }

    /**
     * Reports whether this provider serves the current device. A "device-type" property of 1
     * forces true and 2 forces false; any other value, or no property, falls through to comparing
     * Build.MODEL against a fixed list of model names. The property value is unboxed with an int
     * cast, so it must be an Integer when present.
     */
    @Override
    public boolean check() {
        boolean has = false;
        final Map<String, Object> p = getProperties();
        final Object type = p != null ? p.get("device-type") : null;

        // an explicit "device-type" property overrides the model check
        if (type != null) {
            final int t = (int) type;
            if (t == 1) {
                return true;
            } else if (t == 2) {
                return false;
            }
        }

        LOG.trace("PinpadProviderAPOS.check(): Build.MODEL = [{}]", Build.MODEL);
        has = Build.MODEL.equals("APOS A8") ||
        	  Build.MODEL.equals("APOS A8OVS") ||
        	  Build.MODEL.equals("DX8000") ||
        	  Build.MODEL.equals("EX6000") ||
        	  Build.MODEL.equals("EX8000");

        return has;
    }

    /**
     * Returns 14 if already open and 12 if the device service cannot be bound; otherwise it builds
     * a fresh set of controllers and returns 0. It throws IllegalStateException on the main looper
     * thread, so it has to be called from a worker thread.
     */
    @Override
    public int open() {
        if (isOpen) {
            return 14;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("open() cannot be called in main thread.");
        }
        if (!DeviceHelper.me().bindService()) {
            return 12;
        }

        // The KeyMapper is created once from the properties and kept across close and reopen, so
        // later property changes do not rebuild it.
        if (km == null) {
            km = new KeyMapper(getProperties());
        }

        // Construction order matters: the pin controller must exist before the card and event
        // controllers, which receive it, and the card controller also takes the EMV wrapper and
        // table controller made just above.
        ew = new UEMVWrapper();
        table = new TableController(mContext, getCallbacks());

        pin = new APOSPinpadController(this, getProperties(), km, getCallbacks());
        card = new APOSCardController(this, ew, table, pin, getCallbacks());
        event = new APOSEventController(this, pin, getCallbacks());
        chip = new APOSChipController();

        // isOpen is set only after every controller exists, because the other commands test this
        // flag and then call the controllers without null checks.
        isOpen = true;
        return 0;
    }

    /**
     * Returns 15 when not open. Aborts card, pin, event and chip work, stops the table controller,
     * unbinds the service and clears the controller references; km and ew stay set, and the next
     * open reuses km and replaces ew.
     */
    @Override
    public int close() {
        if (!isOpen) {
            return 15;
        }

        if(card != null) {
            card.abort();
        }

        if(pin != null) {
            pin.abort();
        }

        if(event != null) {
            event.abort();
        }
        if(chip != null) {
            chip.abort();
        }
        if(table != null) {
            table.stop();
        }

        DeviceHelper.me().unbindService();

        card = null;
        table = null;
        pin = null;
        event = null;
        chip = null;
        isOpen = false;

        return 0;
    }

    /**
     * Shows the message first and, if that fails, returns display's code without closing, for
     * example 15 when the provider is not open.
     */
    @Override
    public int close(String message) {
        int ret = display(message);
        if (ret != 0) {
            return ret;
        }
        return close();
    }

    /**
     * Asks each existing controller to abort and calls onAbort once for every controller whose
     * abort returns true, so one call can raise onAbort up to four times. It does not check
     * isOpen; after close all references are null and nothing happens.
     */
    @Override
    public void abort() {
        if ((card != null) && (card.abort())) {
            getCallbacks().onAbort();
        }
        if ((pin != null) && (pin.abort())) {
            getCallbacks().onAbort();
        }
        if ((event != null) &&  event.abort()) {
            getCallbacks().onAbort();
        }
        if((chip != null) && chip.abort()) {
        	getCallbacks().onAbort();
        }
    }

    /**
     * Returns 15 when not open. Messages shorter than 16 characters are shown as they are; longer
     * ones get a newline after the 16th character, so "ABCDEFGHIJKLMNOPQR" becomes
     * "ABCDEFGHIJKLMNOP\nQR", and a message of exactly 16 characters gets a newline followed by an
     * empty second line.
     */
    @Override
    public int display(String message) {
        if (!isOpen) {
            return 15;
        }
        if (message.length()<16){
            getCallbacks().onShowMessage(0, message);
        } else {
            String m1 = message.substring(0, 16);
            String m2 = message.substring(16, message.length());
            getCallbacks().onShowMessage(0, m1 + "\n" + m2);
        }
        return 0;
    }

    /**
     * Drops the first three characters of the message and shows the rest without line splitting,
     * so the input must be at least three characters long.
     */
    @Override
    public int displayEx(String message) {

        if (!isOpen) {
            return 15;
        }

        String dispMessage = message.substring(3,message.length());
        getCallbacks().onShowMessage(0, dispMessage);

        return 0;
    }

    /**
     * Delegates to the event controller, which reports through the output handler; returns 15 when
     * not open.
     */
    @Override
    public int checkEvent(String params, PinpadOutputHandler outputHandler) {
        if (!isOpen) {
            return 15;
        }
        return event.check(params, outputHandler);
    }

    /**
     * Parses params into a short or an extended layout, chosen by whether the first character,
     * which is also the one-digit encryption mode, is '3'. Short: mode, two-digit key id, 32 hex
     * working key, 16 hex plain text. Extended: mode, key id, one-digit padding value, then
     * length-prefixed hex plain text of up to 512 characters. Replies carry ENB with 11 for bad
     * input, init's own code if the pin controller rejects the key, 40 for no data and 16 for a
     * remote failure.
     */
    @Override
    public PinpadOutput encryptBuffer(String params) {
        if (!isOpen) {
            return new PinpadOutput("ENB", 15);
        }

        final boolean extended = params.startsWith("3");

        // The same data objects sit in both formats; only the format chosen by extended is fed,
        // and the values are read back from these shared objects afterwards.
        DataNumber _encModeData = DataNumber.N(1);
        DataNumber _keyIdData = DataNumber.N(2);

        DataNumber _xPaddingData = DataNumber.N(1);
        DataHex _workingKeyData = DataHex.H(32);
        DataHex _plainTextData = DataHex.H(extended ? 512 : 16);

        Format in = new Format(
                FixedField.field(_encModeData),
                FixedField.field(_keyIdData),
                FixedField.field(_workingKeyData),
                FixedField.field(_plainTextData)
        );

        Format in_ = new Format(
                FixedField.field(_encModeData),
                FixedField.field(_keyIdData),
                FixedField.field(_xPaddingData),
                SizedField.fieldHexDynamic(_plainTextData)
        );

        try {
            (extended ? in_ : in).feed(params);
        } catch (Exception e) {
            LOG.error("encryptBuffer (param problems): ", e);
            return new PinpadOutput("ENB", 11);
        }

        // Prepares the pin controller for this key before encrypting; the first argument is 1
        // here, while getPIN and getDUKPT pass 0.
        final int ret = pin.init(
                1,
                _keyIdData.getInt(),
                _encModeData.getInt(),
                _workingKeyData.getHex());
        if (ret != 0) {
            LOG.debug("encryptBuffer: APOSPinpadController error, returning " + ret);
            return new PinpadOutput("ENB", ret);
        }

        // The short layout always encrypts with padding value 0; only the extended layout forwards
        // the parsed padding digit.
        try {
            final byte[] ret2 = extended ?
                    pin.encrypt(_plainTextData.getHex(), _xPaddingData.getInt())
                    :
                    pin.encrypt(_plainTextData.getHex(), 0);
            if (ret2 == null) {
                LOG.error("encryptBuffer didn't returned any data");
                return new PinpadOutput("ENB", 40);
            }

            Format outputFormat;
            DataHex _ksnData = DataHex.H(20);
            DataHex _encriptedData = DataHex.H(extended ? 512 : 16).putHex(ret2);

            // The extended reply is a 20-hex-character KSN read from the pin controller followed
            // by the length-prefixed cipher text; the short reply is only the 16 hex characters of
            // cipher text.
            if (extended) {
                outputFormat = new Format(
                        FixedField.field(_ksnData.putHex(pin.ksn())),
                        SizedField.fieldHexDynamic(_encriptedData)
                );
            } else {
                outputFormat = new Format(FixedField.field(_encriptedData));
            }
            final String output = outputFormat.toString();
            return new PinpadOutput("ENB", output, ret);
        } catch (RemoteException e) {
            LOG.error("encryptBuffer: ", e);
            return new PinpadOutput("ENB", 16);
        }
    }

    /**
     * Takes exactly two characters parsed as an integer, so "03" selects kind 3, and other lengths
     * or non-numeric text give 11. Kind 0 or any kind above 9 returns the device block, and kinds
     * 1 to 9 return acquirer blocks. A negative kind such as "-1" passes the length check but
     * reaches the switch default and also gives 11.
     */
    @Override
    public PinpadOutput getInfo(String params) {
        PinpadOutput response;

        if (!isOpen) {
            return new PinpadOutput("GIN", 15);
        }

        if (params.length() != 2) {
            return new PinpadOutput("GIN", 11);
        }

        int infoKind;
        try {
            infoKind = Integer.parseInt(params);
        } catch (Exception e) {
            LOG.error("getInfo (parsing input): ", e);
            return new PinpadOutput("GIN", 11);
        }

        // The kernel name and version is fetched before the kind is examined, so a failure here
        // returns 16 for every kind, even though only kind 2 uses the value.
        final String mNameAndVer;
        try {
            mNameAndVer = GetEMVKernelVersion.getEMVKernelVersion();
        } catch (Exception e) {
            LOG.error("getInfo (build output): ", e);
            return new PinpadOutput("GIN", 16);
        }

        Format outputFormat;
        // Device block: space-padded fixed fields of 20, 19, 1, 20, 4, 16 and 20 characters, 100
        // in total. Model, serial number and firmware version are stored after the Format is
        // built; the Format reads its data objects when toString runs, so these later putString
        // calls still appear in the output.
        if (((infoKind == 0) || (infoKind > 9))) {
            DataAlphaNumeric _manufacturerNameData = DataAlphaNumeric.A(20).putString("INGENICO");
            DataAlphaNumeric _modelInfoData = DataAlphaNumeric.A(19);
            DataAlphaNumeric _chipSupportData = DataAlphaNumeric.A(1).putString("C");
            DataAlphaNumeric _firmwareVersionData = DataAlphaNumeric.A(20);
            DataAlphaNumeric _especVersionData = DataAlphaNumeric.A(4).putString("1.08");
            DataAlphaNumeric _libVersionData = DataAlphaNumeric.A(16).putString("006.00 230523");
            DataAlphaNumeric _serialNumberData = DataAlphaNumeric.A(20);

            outputFormat = new Format(
                    FixedField.field(_manufacturerNameData, ' '),
                    FixedField.field(_modelInfoData, ' '),
                    FixedField.field(_chipSupportData),
                    FixedField.field(_firmwareVersionData, ' '),
                    FixedField.field(_especVersionData, ' '),
                    FixedField.field(_libVersionData, ' '),
                    FixedField.field(_serialNumberData, ' ')
            );

            try {
                _modelInfoData.putString(DeviceHelper.me().getDeviceManager().getDeviceInfo().getModel());
                _serialNumberData.putString(DeviceHelper.me().getDeviceManager().getDeviceInfo().getSerialNo());
                _firmwareVersionData.putString(DeviceHelper.me().getDeviceManager().getDeviceInfo().getFirmwareVersion());
            } catch (RemoteException e) {
                LOG.error("getInfo (build output): ", e);
                return new PinpadOutput("GIN", 16);
            }


        } else {
            // Acquirer block for kinds 1, 2 and 4 to 9: name of 20, version of 13 and spec version
            // of 7 characters, space padded, then a two-digit SAM size fixed at 0 and padded with
            // '0', giving 42 characters.
            DataAlphaNumeric _acquirerNameData = DataAlphaNumeric.A(20);
            DataAlphaNumeric _acquirerVersionData = DataAlphaNumeric.A(13).putString("006.00 230523");
            DataAlphaNumeric _specVersionData = DataAlphaNumeric.A(7);
            DataNumber _samSizeData = DataNumber.N(2).putInt(0);

            switch (infoKind) {
                case 1: {
                    _acquirerNameData.putString("AMERICAN EXPRESS");
                    _specVersionData.putString("1.06a03");
                    break;
                }
                case 2: { // Redecard
                    _acquirerNameData.putString("REDECARD");
                    _specVersionData.putString("1.07b01");
                    break;
                }
                // Kind 3 builds its own 42-character block (6+4+4+3+3+13+6+1+2) and returns
                // directly instead of falling through to the shared acquirer format below.
                case 3: {
                    DataAlphaNumeric _acquirerNameData6 = DataAlphaNumeric.A(6).putString("CIELO");
                    DataAlphaNumeric _emvKernelVersionData = DataAlphaNumeric.A(4).putString(GetEMVKernelVersion.getEMVKernelVersion().substring(0, 4));
                    DataAlphaNumeric _ctlsKernelVersionData = DataAlphaNumeric.A(4).putString(GetEMVKernelVersion.getCtlsKernelVersion());
                    DataAlphaNumeric _ctlsMastercardPaypassVersionData = DataAlphaNumeric.A(3).putString(GetEMVKernelVersion.getCtlsKernelMasterCardPaypassVersion());
                    DataAlphaNumeric _ctlsVisaPayWaveVersionData = DataAlphaNumeric.A(3).putString(GetEMVKernelVersion.getCtlsKernelVisaPayWayeVersion());
                    DataAlphaNumeric _acquirerVersionData6 = DataAlphaNumeric.A(13).putString("006.00 230523");
                    DataAlphaNumeric _specVersionData6 = DataAlphaNumeric.A(6).putString("108a01");
                    DataAlphaNumeric _dukptAvailableData = DataAlphaNumeric.A(1);
                    DataNumber _ssiSizeData = DataNumber.N(2).putInt(0);

                    // The availability flag is 'T' when the pin controller accepts init with these
                    // fixed arguments and a space otherwise; the init code is used only for this
                    // flag.
                    final int ret = pin.init(
                            0,
                            1,
                            3,
                            null);
                    if (ret != 0) {
                        _dukptAvailableData.putString(" ");
                    } else {
                        _dukptAvailableData.putString("T");
                    }

                    outputFormat = new Format(
                            FixedField.field(_acquirerNameData6, ' '),
                            FixedField.field(_emvKernelVersionData, ' '),
                            FixedField.field(_ctlsKernelVersionData, ' '),
                            FixedField.field(_ctlsMastercardPaypassVersionData, ' '),
                            FixedField.field(_ctlsVisaPayWaveVersionData, ' '),
                            FixedField.field(_acquirerVersionData6, ' '),
                            FixedField.field(_specVersionData6, ' '),
                            FixedField.field(_dukptAvailableData, ' '),
                            FixedField.field(_ssiSizeData, ' ')
                    );

                    response= new PinpadOutput("GIN", outputFormat.toString(), 0);
                    return response;
                }

                // TODO Review Ranges
                case 4: {
                    _acquirerNameData.putString("OTHER");
                    _specVersionData.putString("");
                    break;
                }
                case 5: { // GETNET
                    _acquirerNameData.putString("GETNET");
                    _specVersionData.putString("");
                    break;
                }
                case 6: { // ELAVON
                    _acquirerNameData.putString("ELAVON");
                    _specVersionData.putString("");
                    break;
                }
                case 7: { // FirstData
                    _acquirerNameData.putString("FirstData");
                    _specVersionData.putString("108a01");
                    break;
                }
                case 8: { // STONE
                    _acquirerNameData.putString("STONE");
                    _specVersionData.putString("");
                    break;
                }
                case 9: { // Global Payments
                    _acquirerNameData.putString("Global Payments");
                    _specVersionData.putString("");
                    break;
                }
                default: {
                    return new PinpadOutput("GIN", 11);
                }
            }
            // For kind 2 the acquirer name field is overwritten with the kernel name and version
            // fetched above, followed by six spaces, before the 20-character field is rendered.
            if (infoKind == 2) {
                String mNameAndVerFixed=mNameAndVer+"      ";
                _acquirerNameData.putString(mNameAndVerFixed);
            }

            outputFormat = new Format(
                    FixedField.field(_acquirerNameData, ' '),
                    FixedField.field(_acquirerVersionData, ' '),
                    FixedField.field(_specVersionData, ' '),
                    FixedField.field('0', _samSizeData)
            );
        }

        final String output = outputFormat.toString();
        response = new PinpadOutput("GIN", output, 0);

        return response;
    }

    /**
     * Starts PIN entry and returns 0 once it is under way; the encrypted PIN arrives later through
     * outputHandler with the GPN tag. Immediate returns are 15 when not open, 11 for bad input,
     * init's own code if the pin controller rejects the key, and 16 for a remote failure.
     */
    @Override
    public int getPIN(String input, PinpadOutputHandler outputHandler) {

        if (!isOpen) {
            return 15;
        }

        DataNumber _encModeData = DataNumber.N(1);
        DataNumber _keyIdData = DataNumber.N(2);
        DataHex _workingKeyData = DataHex.H(32);
        DataAlphaNumeric _panData = DataAlphaNumeric.A(19);

        // The message list is a one-digit count followed by that many entries of two-digit min,
        // two-digit max and a 32-character message; each entry's fields are looked up later by
        // these ids.
        RepeatedField _messageListField = new RepeatedField(
                DataNumber.N(1),
                new Format(
                        FixedField.field(DataNumber.N(2), "min"),
                        FixedField.field(DataNumber.N(2), "max"),
                        FixedField.field(DataAlphaNumeric.A(32), "msg")
                )
        );

        // Input layout: one-digit mode, two-digit key id, 32 hex working key, a size-prefixed PAN
        // of up to 19 characters padded with spaces, then the message list.
        Format in = new Format(
                FixedField.field(_encModeData),
                FixedField.field(_keyIdData),
                FixedField.field(_workingKeyData),
                SizedField.fieldWithSize(_panData, ' '),
                _messageListField
        );

        // prepare output
        final DataHex _encPinData = DataHex.H(16);
        // The reply is 16 hex characters of encrypted PIN and 20 hex characters of KSN, each
        // padded with '0'. These data objects are handed to PinFacade below, and onConfirm formats
        // whatever they hold at that moment.
        final DataHex _ksnData = DataHex.H(20);
        final Format outputFormat = new Format(
                FixedField.field(_encPinData, '0'),
                FixedField.field(_ksnData, '0')
        );

        int ret;
        try {
            in.feed(input);
        } catch (Exception e) {
            LOG.error("getPIN (param problems): ", e);
            return 11;
        }

        // Exactly one message entry is accepted; a count of zero or of two or more is rejected
        // with 11 before the pin controller is touched.
        if (_messageListField.getFields().size() != 1) {
            LOG.error("getPIN: Invalid num of messages. Only one message field must be provided.");
            return 11;
        }

        // Unlike encryptBuffer, this converts the working key from its hex string to bytes before
        // init.
        ret = pin.init(0,
                _keyIdData.getInt(),
                _encModeData.getInt(),
                BytesUtil.hexString2Bytes(_workingKeyData.getString())
        );
        if (ret != 0) {
            LOG.debug("getPIN: APOSPinpadController error, returning " + ret);
            return ret;
        }

        // get message data
        final Format message = (Format) _messageListField.getFields().get(0);

		// min and max go to online below together with the facade, while msg and the card
		// controller's current amount go into the facade itself.
		final int min = ((DataNumber) message.getFieldById("min").getData()).getInt();
		final int max = ((DataNumber) message.getFieldById("max").getData()).getInt();
        final String msg = ((DataString) message.getFieldById("msg").getData()).getString();

		final String pan = _panData.getString();

		try {
			// Listener outcomes reach the handler as follows: onConfirm gives code 0 with the
			// formatted PIN block and KSN, onCancel gives 13, and onError passes the device's
			// error code through unchanged. The data and isNonePin arguments of onConfirm are not
			// read.
			final APOSPinpadController.PinFacade pf = new APOSPinpadController.PinFacade(pin,
			        msg,
			        card.amount(),
			        _encPinData,
			        _ksnData,
			        new OnPinEntryListener.Stub() {
						// callback(s): PinEntryListener
						// onInput is not handled.
						@Override
						public void onInput(int len, int key) {
						}

						@Override
						public void onConfirm(byte[] data, boolean isNonePin) {
							outputHandler.onPinpadResult(new PinpadOutput(
									"GPN",
									outputFormat.toString(),
									0));
						}

						@Override
						public void onCancel() {
							outputHandler.onPinpadResult(new PinpadOutput(
									"GPN",
									13));
						}

						@Override
						public void onError(int errCode) {
							outputHandler.onPinpadResult(new PinpadOutput(
									"GPN",
									errCode));
						}
					}
			);
			// The PAN is first passed through pin.secure, and the string it returns, not the raw
			// PAN, is handed to online.
			final String p = pin.secure(pan, false);
			pin.online(min, max, pf, p, false);
		} catch (RemoteException e) {
			LOG.error("getPIN: ", e);
			return 16;
		}

        // ret is still 0 here, left from the successful init.
        return ret;
    }

    /**
     * Delegates card removal to the event controller, which reports through outputHandler; returns
     * 15 when not open.
     */
    @Override
    public int removeCard(String params, PinpadOutputHandler outputHandler) {
        if (!isOpen) {
            return 15;
        }
        return event.remove(params, outputHandler);
    }

    @Override
    public int getCard(String params, PinpadOutputHandler outputHandler) {
        if (!isOpen) {
            return 15;
        }

        // The properties map is modified in place here: a "pin-extra-config" value present when a
        // card read starts is removed from it and from the pin controller, so goOnChip only
        // applies a value set after this call.
        final Map<String, Object> prop = getProperties();
        if (prop != null && prop.get("pin-extra-config") != null) {
            // a "pin-extra-config" left over from before getCard() is discarded
            LOG.warn("'pin-extra-config' previously wrong set. It should be set after getCard() and before goOnChip() or getPIN()");
            prop.put("pin-extra-config", null);
            pin.setVisualImpairedParameters(null);
        }

        return card.get(params, outputHandler);
    }

    /**
     * Passes the card controller's resume code straight through; returns 15 when not open.
     */
    @Override
    public int resumeGetCard() {
        int ret;
        if (!isOpen) {
            return 15;
        }
        ret = card.resume();
        return ret;
    }

    /**
     * Applies any vision-impaired PIN parameters before chip processing starts, then hands the EMV
     * data to the card controller, which reports through outputHandler.
     */
    @Override
    public int goOnChip(String emvData, PinpadOutputHandler outputHandler) {
        if (!isOpen) {
            return 15;
        }

        handleVisualImpairedParameters();

        int r = card.chip(emvData, outputHandler);
        return r;
    }

    /**
     * Only a Bundle value of "pin-extra-config" is forwarded to the pin controller; a value of any
     * other type is ignored and logged as not set. The property is not removed here, so it stays
     * in the map until the next getCard clears it.
     */
    private void handleVisualImpairedParameters() {
        LOG.info("handleVisualImpairedParameters: ");
        // vision-impaired support related
        final Map<String, Object> prop = getProperties();
        if (prop != null) {
            final Object propPinExtraConfig = prop.get("pin-extra-config");
            if (propPinExtraConfig != null && propPinExtraConfig instanceof Bundle) {
                final Bundle bundlePinExtraConfig = (Bundle) propPinExtraConfig;
                LOG.info("handleVisualImpairedParameters: 'pin-extra-config' is set. bundlePinExtraConfig=" + bundlePinExtraConfig);
                pin.setVisualImpairedParameters(bundlePinExtraConfig);
                return;
            }
        }
        LOG.info("handleVisualImpairedParameters: not set");
    }

    /**
     * Builds one input string by concatenation, using "000" for a null other or emv part; for
     * example, multi "1" with both other parts null gives "1000000".
     */
    @Override
    public int goOnChip(String multi, String other, String emv, PinpadOutputHandler outputHandler) {
        return goOnChip((multi) + (other != null ? other : "000") + (emv != null ? emv : "000"), outputHandler);
    }

    /**
     * Synchronous finish: the card controller's PinpadOutput is returned as is, or FNC with 15
     * when not open.
     */
    @Override
    public PinpadOutput finishChip(String emvData) {
        if (!isOpen) {
            return new PinpadOutput("FNC", 15);
        }
        return card.finish(emvData);
    }

    /**
     * Appends other, or "000" when it is null, to multi and calls the single-string form.
     */
    @Override
    public PinpadOutput finishChip(String multi, String other) {
        return finishChip((multi) + (other != null ? other : "000"));
    }

    /**
     * Asynchronous finish: the result goes to outputHandler, and the card controller's return code
     * is logged and passed back.
     */
    @Override
    public int finishChip(String emvData, PinpadOutputHandler outputHandler) {
        if (!isOpen) {
            return 15;
        }
        final int rc = card.finish(emvData, outputHandler);
        LOG.debug("finishChip() returned: [{}]", rc);
        return rc;
    }

    /**
     * Input is a one-digit mode and a two-digit key id. Modes 0 and 1 return the key check value
     * and modes 2 and 3 the KSN, each padded with '0' to 20 hex characters. Any other mode that
     * init accepts leaves data null and gives 40.
     */
    @Override
    public PinpadOutput getDUKPT(String params) {
        if (!isOpen) {
            return new PinpadOutput("GDU", 15);
        }

        DataNumber _encModeData = DataNumber.N(1);
        DataNumber _keyIdData = DataNumber.N(2);

        Format in = new Format(
                FixedField.field(_encModeData),
                FixedField.field(_keyIdData)
        );

        try {
            in.feed(params);
        } catch (Exception e) {
            LOG.error("getDUKPT (param problems): ", e);
            return new PinpadOutput("GDU", 11);
        }

        final int mode = _encModeData.getInt();
        final int ret = pin.init(
                0,
                _keyIdData.getInt(),
                mode,
                null);
        if (ret != 0) {
            LOG.debug("getDUKPT: APOSPinpadController error, returning " + ret);
            return new PinpadOutput("GDU", ret);
        }

        byte[] data = null;
        try {
            switch (mode) {
                case 0:
                case 1:
                    data = pin.kcv();
                    break;
                case 2:
                case 3:
                    data = pin.ksn();
                    break;
                default:
                    break;
            }

            if (data == null) {
                LOG.error("getDUKPT: key data is null");
                return new PinpadOutput("GDU", 40);
            }
            Format output = new Format(
                    FixedField.field(DataHex.H(20).putHex(data), '0'));
            return new PinpadOutput("GDU", output.toString(), 0);
        } catch (RemoteException e) {
            LOG.error("getDUKPT (ksn):", e);
            return new PinpadOutput("GDU", 16);
        }
    }

    /**
     * Returns the table controller's timestamp for the given input, always with code 0 once open.
     */
    @Override
    public PinpadOutput getTimeStamp(String input) {
        if (!isOpen) {
            return new PinpadOutput("GTS", 15);
        }
        return new PinpadOutput("GTS", table.timestamp(input), 0);
    }

    /**
     * tableLoadInit, tableLoadRec and tableLoadEnd form a sequence handled entirely by the table
     * controller; each only adds the open check.
     */
    @Override
    public int tableLoadInit(String params) {
        if (!isOpen) {
            return 15;
        }
        return table.init(params);
    }

    @Override
    public int tableLoadRec(String params) {
        if (!isOpen) {
            return 15;
        }
        return table.load(params);
    }

    @Override
    public int tableLoadEnd() {
        if (!isOpen) {
            return 15;
        }
        return table.end();
    }

    /**
     * Two layouts chosen by the first character. With '1' the input is that digit, a one-digit
     * mode, a two-digit key id and a 32 hex working key, and the reply carries only enableSecure's
     * result code. Otherwise it is a digit, 256 hex characters of _mod and 6 of _exp, and the
     * reply is the hex of the bytes enableSecure returns, or 40 when it returns null.
     */
    @Override
    public PinpadOutput defineWKPAN(String params) {
        if (!isOpen) {
            return new PinpadOutput("DWK", 15);
        }

        DataNumber _enc = DataNumber.N(1);
        DataNumber _key = DataNumber.N(2);
        DataHex _workingKey = DataHex.H(32);

        // The leading digit is parsed into an unnamed field and not used again; only the
        // startsWith checks look at it.
        Format in = new Format(
                FixedField.field(DataNumber.N(1)),
                FixedField.field(_enc),
                FixedField.field(_key),
                FixedField.field(_workingKey)
        );

        DataHex _mod = DataHex.H(256);
        DataHex _exp = DataHex.H(6);

        Format in_ = new Format(
                FixedField.field(DataNumber.N(1)),
                FixedField.field(_mod),
                FixedField.field(_exp)
        );

        try {
            (params.startsWith("1") ? in : in_).feed(params);
        } catch (Exception e) {
            LOG.error("defineWKPAN (param problems): ", e);
            return new PinpadOutput("DWK", 11);
        }

        PinpadOutput output;

        if (params.startsWith("1")) {
            output = new PinpadOutput("DWK", pin.enableSecure(
                    _key.getInt(),
                    _enc.getInt(),
                    _workingKey.getHex())
            );
        } else {
            final byte[] ret = pin.enableSecure(_mod.getHex(), _exp.getHex());
            if (ret != null) {
                output = new PinpadOutput("DWK", BytesUtil.bytes2HexString(ret), 0);
            } else {
                output = new PinpadOutput("DWK", 40);
            }
        }

        // Card and event controllers are switched to secure mode after either branch, whatever the
        // pin controller returned.
        card.enableSecure();
        event.enableSecure();

        return output;
    }

    /**
     * Characters 0-1 are the acquirer number and 2-4 a three-digit length covering the
     * two-character command plus what follows, so the tag list gets that length minus 2. For
     * example, "03008" followed by a command and 6 hex characters leaves a 6-character tag list.
     * Returns 0 once a worker thread starts, 11 for bad input, 18 for an acquirer number other
     * than 02 or 03, and 15 when not open; the result arrives later with the GEN tag.
     */
    @Override
    public int genericCmd(String params, final PinpadOutputHandler outputHandler) {
        if (!isOpen) {
            return 15;
        }

        final boolean acqNumber = params.startsWith("02");

        //- AcqNumber
        final DataNumber acq = DataNumber.N(2);
        final DataNumber dataSize = DataNumber.N(3);
        final DataAlphaNumeric command = DataAlphaNumeric.A(2);
        //- AcqNumber: BEGIN When AcqNumber = "02"
        final DataNumber keyType = DataNumber.N(1);
        final DataNumber keyUsage = DataNumber.N(1);
        final DataNumber keyIdBegin = DataNumber.N(2);
        final DataNumber keyIdEnd = DataNumber.N(2);
        //- AcqNumber: END

        int tagListLen = Integer.parseInt(params.substring(2,5));
        int dataLength = tagListLen - 2;

        final DataHex tagList;
        try {
            // A length that DataHex.H rejects is answered with 11. The tag list is sized for both
            // layouts, although only the 03 layout contains it.
            tagList = DataHex.H(dataLength);
        } catch (IllegalArgumentException ex) {
            LOG.error(String.format(Locale.getDefault(), "genericCmd (tag list length - %d): ", tagListLen), ex);
            return 11;
        }

        //- AcqNumber: BEGIN When AcqNumber = "02"
        Format in1 = new Format(
                FixedField.field(acq),
                FixedField.field(dataSize),
                FixedField.field(command),
                FixedField.field(keyType),
                FixedField.field(keyUsage),
                FixedField.field(keyIdBegin),
                FixedField.field(keyIdEnd)
        );
        //-  AcqNumber: END

        //-  AcqNumber: BEGIN When AcqNumber = "03"
        Format in2 = new Format(
                FixedField.field(acq),
                FixedField.field(dataSize),
                FixedField.field(command),
                FixedField.field(tagList)
        );
        //-  AcqNumber: END

        try {
            (acqNumber ? in1 : in2).feed(params);
        } catch (Exception e) {
            LOG.error("genericCmd (param problems): ", e);
            return 11;
        }

        Thread commandExecuter = null;

        // Acquirer 02 tries every key id from keyIdBegin to keyIdEnd inclusive on a separate
        // thread, aborting the pin controller after each try.
        if (acq.getString().equals("02")) {
            commandExecuter = new Thread(new Runnable() {
                @Override
                public void run() {

                    // The reply is a three-digit count followed by one flag per key id; for ids 01
                    // to 03 where only 02 fails, result is "101" and the reply "003101". With
                    // keyIdBegin above keyIdEnd the loop does not run and the count is 0.
                    final DataNumber size = DataNumber.N(3);
                    final DynamicField field = new DynamicField(size, false);
                    final Format out = new Format(field);

                    // one character per key id: '1' if the key could be initialised, '0' otherwise
                    String result = "";
                    for (int i = keyIdBegin.getInt(); i <= keyIdEnd.getInt(); i++)
                    {
                        int ret = pin.init(
                                keyUsage.getInt(),
                                i,
                                keyType.getInt(),
                                null);
                        result += (ret == 0) ? '1' : '0';

                        pin.abort();
                    }

                    size.putInt(result.length());
                    DataAlphaNumeric keys = (DataAlphaNumeric) field.build().getData();
                    keys.putString(result);

                    outputHandler.onPinpadResult(new PinpadOutput("GEN", out.toString(), 0));
                }
            });
        } else if (acq.getString().equals("03")) {
            // Acquirer 03 answers only while the card controller reports a transaction in
            // progress, and otherwise gives code 10. An empty tag list sends an empty list to the
            // EMV wrapper; otherwise TLVDataList.tagList splits the hex into tags. The wrapper's
            // output is prefixed with its length as three digits.
            commandExecuter = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (card.inTransaction()) {
                        final List<String> tags;
                        if (tagList.getString().isEmpty()) {
                            tags = new LinkedList<>();
                        } else {
                            tags = TLVDataList.tagList(tagList.getHex());
                        }
                        final String output = ew.processTags(tags);
                        outputHandler.onPinpadResult(new PinpadOutput("GEN",
                                String.format(Locale.US, "%03d%s", output.length(), output), 0));
                    } else {
                        outputHandler.onPinpadResult(new PinpadOutput("GEN", 10));
                    }
                }
            });
        }

        if (commandExecuter == null) {
            return 18;
        }

        // Work for both acquirers runs off the calling thread, so the 0 returned here only means
        // the thread was started.
        commandExecuter.start();

        return 0;
    }

    /**
     * Input layout: one-digit target, one-digit operation, a command prefixed by its three-digit
     * size, a one-digit pinblock field padded with '0', and a 32-character space-padded message. A
     * nonzero code from selecting the target is returned as is; after a successful select the
     * operation and command go to execute, which reports through outputHandler, and 0 is returned.
     */
    @Override
    public int chipDirect(final String params, PinpadOutputHandler outputHandler) {

        if (!isOpen) {
            return 15;
        }

        final DataNumber target = DataNumber.N(1);
        final DataNumber operation = DataNumber.N(1);
        final DynamicField command = new DynamicField(DataNumber.N(3));
        final DataNumber pinblock = DataNumber.N(1);
        final DataAlphaNumeric msg = DataAlphaNumeric.A(32);

        Format in = new Format(
                FixedField.field(target),
                FixedField.field(operation),
                command,
                FixedField.field('0', pinblock),
                FixedField.field(msg, ' ')
        );

        try {
            in.feed(params);
        } catch (Exception e) {
            LOG.error("chipDirect (param problems): ", e);
            return 11;
        }

        int ret = chip.select(target.getInt()); // Open the chip
        if (ret != 0) {
            return ret;
        }
        // Execute the command
        chip.execute(operation,
                command,
                outputHandler
        );

        return 0;
    }

    /**
     * Passes the input to the card controller and returns its code; returns 15 when not open.
     */
    @Override
    public int changeParameter(String input) {
        if (!isOpen) {
            return 15;
        }
        return card.change(input);
    }

    /**
     * Returns 17 without checking isOpen; the ownerLock methods below do the same.
     */
    @Override
    public int getKey(PinpadOutputHandler outputHandler) {
        return 17;
    }

    /**
     * Builds fourteen size-prefixed, space-padded fields of up to 16 characters, one per kernel
     * module named by the EMV_ constants, in a fixed order that the reply keeps. As in getInfo,
     * the Format is made before the values are filled in. Any exception while fetching a module's
     * name and version turns the whole reply into GKV with 16.
     */
    @Override
    public PinpadOutput getKernelVersions() {
        if (!isOpen) {
            return new PinpadOutput("GKV", 15);
        }

        Format outputFormat;
        int Nchar = 16;
        try {
            DataAlphaNumeric fAllFunc = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fVisa = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fMaster = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fAmex = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fDiscover = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fJcb = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fQuick = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fPure = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fContact = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fEftPos = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fInteract = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fCPace = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fRupay = DataAlphaNumeric.A(Nchar);
            DataAlphaNumeric fPago = DataAlphaNumeric.A(Nchar);

            outputFormat = new Format(
                    SizedField.fieldWithSize(fAllFunc, ' '),
                    SizedField.fieldWithSize(fVisa, ' '),
                    SizedField.fieldWithSize(fMaster, ' '),
                    SizedField.fieldWithSize(fAmex, ' '),
                    SizedField.fieldWithSize(fDiscover, ' '),
                    SizedField.fieldWithSize(fJcb, ' '),
                    SizedField.fieldWithSize(fQuick, ' '),
                    SizedField.fieldWithSize(fPure, ' '),
                    SizedField.fieldWithSize(fContact, ' '),
                    SizedField.fieldWithSize(fEftPos, ' '),
                    SizedField.fieldWithSize(fInteract, ' '),
                    SizedField.fieldWithSize(fCPace, ' '),
                    SizedField.fieldWithSize(fRupay, ' '),
                    SizedField.fieldWithSize(fPago, ' ')
            );

            fAllFunc.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_ALL_FUNC,Nchar));
            fVisa.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_VISA,Nchar));
            fMaster.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_MASTERCARD,Nchar));
            fAmex.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_AMEX,Nchar));
            fDiscover.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_DISCOVER,Nchar));
            fJcb.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_JCB,Nchar));
            // The field named fQuick is filled from EMV_UNIONPAY, whose value is "EMV_UPI".
            fQuick.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_UNIONPAY,Nchar));
            fPure.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_PURE,Nchar));
            fContact.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_CONTACT,Nchar));
            fEftPos.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_EFTPOS,Nchar));
            fInteract.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_INTERACT,Nchar));
            fCPace.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_CPACE,Nchar));
            fRupay.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_RUPAY,Nchar));
            fPago.putString(GetEMVKernelVersion.getModuleNameAndVersion(EMV_PAGO,Nchar));
            final String output = outputFormat.toString();
            PinpadOutput response = new PinpadOutput("GKV", output, 0);
            return response;
        } catch (Exception e) {
            LOG.error("getKernelVersions (build output): ", e);
            return new PinpadOutput("GKV", 16);
        }
    }

    @Override
    public int ownerLock1(String input){
        return 17;
    }
    @Override
    public int ownerLock2(PinpadOutputHandler outputHandler){
        return 17;
    }
    @Override
    public int ownerLock3(String input){
        return 17;
    }

    /**
     * Only logs; open does not wait for this callback and goes by bindService's return value
     * instead.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LOG.info("Device Manager service connected!!!");
    }

    /**
     * Drops the binding and the controllers without aborting them. This leaves the same state as
     * close, so commands return 15 until open succeeds again; km and ew are kept.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        LOG.error("Device Manager service disconnected!!!");
        DeviceHelper.me().unbindService();

        card = null;
        table = null;
        pin = null;
        event = null;
        chip = null;
        isOpen = false;
    }

    /**
     * Android context taken from the "context" property in init and handed to DeviceHelper and to
     * the table controller.
     */
    private Context mContext;

    /**
     * Set by open and cleared by close and onServiceDisconnected; almost every command checks it
     * before touching the controllers.
     */
    private boolean isOpen;

    /**
     * Created on the first open and reused on later ones.
     */
    private KeyMapper km;

    /**
     * Controllers built by open and set back to null by close and onServiceDisconnected.
     */
    private TableController table;
    private APOSPinpadController pin;
    private APOSCardController card;
    private APOSEventController event;
    private APOSChipController chip;
    /**
     * EMV wrapper replaced on every open, shared with the card controller and used by genericCmd
     * to process tags.
     */
    private UEMVWrapper ew;

    /**
     * Module names passed to GetEMVKernelVersion.getModuleNameAndVersion by getKernelVersions;
     * each value equals its constant's name except EMV_UNIONPAY.
     */
    public static final String EMV_ALL_FUNC = "EMV_ALL_FUNC";
    public static final String EMV_VISA = "EMV_VISA";
    public static final String EMV_MASTERCARD = "EMV_MASTERCARD";
    public static final String EMV_AMEX = "EMV_AMEX";
    public static final String EMV_DISCOVER = "EMV_DISCOVER";
    public static final String EMV_JCB = "EMV_JCB";
    public static final String EMV_UNIONPAY = "EMV_UPI";
    public static final String EMV_PURE = "EMV_PURE";
    public static final String EMV_CONTACT = "EMV_CONTACT";
    public static final String EMV_EFTPOS = "EMV_EFTPOS";
    public static final String EMV_INTERACT = "EMV_INTERACT";
    public static final String EMV_CPACE = "EMV_CPACE";
    public static final String EMV_RUPAY = "EMV_RUPAY";
    public static final String EMV_PAGO = "EMV_PAGO";

}
