package br.com.mibeza.api.pinpad;

import android.app.Activity;
import android.widget.Button;

import br.com.mibeza.api.Device;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.input.CheckEventInput;
import br.com.mibeza.api.pinpad.input.EncryptDataInput;
import br.com.mibeza.api.pinpad.input.FinishChipInput;
import br.com.mibeza.api.pinpad.input.GenericCmdInput;
import br.com.mibeza.api.pinpad.input.GetCardInput;
import br.com.mibeza.api.pinpad.input.GetPINInput;
import br.com.mibeza.api.pinpad.input.GoOnChipInput;

import java.util.List;

/**
 * Interface base para a classe PinPad.
 */
public abstract class Pinpad {

    /**
     * A operação cmd_OnChip é finalizada através desta função.
     *
     * @param finishChipInput
     */
    public abstract ReturnCodes finishChip(FinishChipInput finishChipInput);

    /**
     * A operação cmd_GetCard é finalizada através desta função.
     *
     * @return
     */
    public abstract ReturnCodes getCard(GetCardInput getCardInput);

    /**
     * Retirar os cartões inseridos.
     *
     * @return
     */
    public abstract ReturnCodes removeCard(String messageToScreen);

    /**
     * Retirar os cartões inseridos.
     *
     * @return
     */
    public abstract ReturnCodes removeCard();

    /**
     * Verifica se o cartão está inserido.
     *
     * @return
     */
    public abstract Boolean isCardInserted();

    /**
     * Solicita informações sobre um eventual cartão inserido no PINPAD físico.
     *
     * @return
     */
    public abstract ReturnCodes goOnChip(GoOnChipInput goOnChipInput);

    /**
     * Comando que realiza a captura do PIN de uma senha digitada no PINPAD.
     *
     * @param getPINInput
     * @return
     */
    public abstract ReturnCodes getPIN(GetPINInput getPINInput);

    /**
     * Comando para criptografar dados de acordo com um Master Key e uma(s) Sessão Key(s).
     *
     * @param encryptDataInput
     * @return
     */
    public abstract ReturnCodes encryptData(EncryptDataInput encryptDataInput);

    /**
     * Obtém o DUKPT KSN
     *
     * @param outputDUKPT
     * @return
     */
    public abstract ReturnCodes getDUKPT(int outputDUKPT);

    /**
     * Solicita mensagens de erro através do eventual status de retorno do comando executado.
     *
     * @param checkEventInput
     */
    public abstract ReturnCodes checkEvent(CheckEventInput checkEventInput);

    /**
     * Abortar a operação de senha ou cartão de chip.
     *
     * @return
     */
    public abstract ReturnCodes abort();

    /**
     * Realiza testes específicos de inicialização do PINPAD.
     *
     * @return
     */
    public abstract ReturnCodes connectDevice();

    /**
     * Desconecta o PINPAD.
     *
     * @return
     */
    public abstract ReturnCodes disconnectDevice();

    /**
     * Obtém informações sobre as chaves do PINPAD.
     *
     * @param getKeyInfoOutputStatus
     * @return
     */
    public abstract ReturnCodes getKeyInfo(int getKeyInfoOutputStatus);

    /**
     * Exclui todas as Chaves de Encriptação utilizadas previamente.
     *
     * @param clearTables
     * @return
     */
    public abstract ReturnCodes clearTables(int clearTables);

    /**
     * Carrega a tabela de Chaves (Key) na memória do PINPAD.
     *
     * @param tabelas
     * @param arquivo
     * @param codTabela
     * @return
     */

    public abstract ReturnCodes loadTables(Tables tabelas, String arquivo, int codTabela);

    /**
     * Solicita a versão da tabela de Chaves carregadas na memória.
     *
     * @param codTabela
     * @return
     */

    public abstract String getTablesVersion(int codTabela);

    /**
     * Solicita dados do dispositivo e das chaves de criptografia DUKPT.
     *
     * @return
     */
    public abstract Device getDeviceInfo();

    /**
     * Configura o beep.
     *
     * @param parametro1
     * @param parametro2
     */
    public abstract void setBeep(int parametro1, int parametro2);

    /**
     * Envia um comando que não esta nos comandos da API.
     *
     * @param param
     * @return
     */
    public abstract ReturnCodes genericCmd(GenericCmdInput param);

    /**
     * Demonstra um beep.
     *
     * @param parametro1
     * @param parametro2
     */
    public abstract void beepAndroid(int parametro1, int parametro2);

    /**
     * Returns void, unlike most commands here, so the caller gets no status back from this call.
     */
    public abstract void setSerialNumber(String coordinates);

    /**
     * Returns void, so the caller cannot tell from this call whether the default keyboard was
     * enabled.
     */
    public abstract void enableDefaultKeyboard();

    /**
     * Takes an Activity rather than a plain Context, so it has to be called from code that holds
     * the current screen.
     */
    public abstract void onAttachKeyboard(Activity context, List<Button> defaultKeyboardButtons);

    /**
     * The coordinates are plain strings; this signature fixes neither their format nor their
     * count.
     */
    public abstract void onAttachCoordinates(List<String> extraCoordinates);

    /**
     * Returns a boxed Boolean, so an implementation may return null. Using the result directly in
     * an if statement would then throw NullPointerException on unboxing.
     */
    public abstract Boolean isTransactionInProgress();

}
