/*
 * Declares the callbacks a client implements to receive pinpad results and UI events. Most methods
 * return nothing and receive either an output object from the pinpad.output package or a
 * ReturnCodes status. onGetTables is the one method that returns a value: the implementer supplies
 * the Tables. Device status arrives as Device.DeviceStatus.
 */
package br.com.mibeza.api;

import br.com.mibeza.api.pinpad.Tables;
import br.com.mibeza.api.pinpad.output.CheckEventOutput;
import br.com.mibeza.api.pinpad.output.ConnectDeviceOutput;
import br.com.mibeza.api.pinpad.output.EncryptDataOutput;
import br.com.mibeza.api.pinpad.output.FinishChipOutput;
import br.com.mibeza.api.pinpad.output.GenericCmdOutput;
import br.com.mibeza.api.pinpad.output.GetCardOutput;
import br.com.mibeza.api.pinpad.output.GetPINOutput;
import br.com.mibeza.api.pinpad.output.GoOnChipOutput;
import br.com.mibeza.api.pinpad.output.KeyMapOutput;
import br.com.mibeza.api.pinpad.output.KsnDataOutput;
import br.com.mibeza.api.pinpad.output.UpdateStatusOutput;

import java.util.List;

public interface IPinpadCallback {

    void onUpdateStatusChanged(UpdateStatusOutput updateStatusOutput);

    /**
     * Receives one of the two values of Device.DeviceStatus, CONNECTED or DISCONNECTED.
     */
    void onDeviceStatusChanged(Device.DeviceStatus deviceStatus);

    void onCheckEvent(CheckEventOutput checkEventOutput);

    void onGetPINCompleted(GetPINOutput getPINOutput);

    void onEncryptDataCompleted(EncryptDataOutput encryptDataOutput);

    void onConnectDeviceCompleted(ConnectDeviceOutput connectDeviceOutput);

    void onKsnDataOutput(KsnDataOutput ksnDataOutput);

    void onUiPrompt(Prompt prompt);

    void onUiNotify(int code, String message);

    void onUiNotifyPINEntry(int event, String key, long numSegs, int digitNo);

    void onTurnOnLeds(boolean green, boolean yellow, boolean blue, boolean red);

    void onGenericCmd(GenericCmdOutput genericCmdOutput);

    /**
     * The status is a ReturnCodes value; when built with ReturnCodes.get, an unmapped number
     * becomes UNKNOWN.
     */
    void onTablesLoaded(ReturnCodes status);

    void onClearTablesCompleted(ReturnCodes status);

    void onDisconnectDeviceCompleted(ReturnCodes status);


    /**
     * The only callback here that returns a value, so the implementation supplies the Tables
     * object instead of receiving one.
     */
    Tables onGetTables();

    void onGetCardCompleted(GetCardOutput getCardOutput);

    void onFinishChipCompleted(FinishChipOutput finishChipOutput);

    void onGoOnChipCompleted(GoOnChipOutput goOnChipOutput);

    /**
     * Receives a List of KeyMapOutput rather than a single output object.
     */
    void onKeyMap(List<KeyMapOutput> keyMap);

}
