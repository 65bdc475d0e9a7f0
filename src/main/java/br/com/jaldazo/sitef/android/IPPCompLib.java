/*
 * Lets the SiTef client drive a pinpad through an implementation chosen elsewhere, speaking only
 * in int result codes and caller-owned buffers. A two-step command pairs a PP_StartX call, which
 * takes the inputs, with a PP_X call that returns the outputs, e.g. PP_StartGetPIN then PP_GetPIN,
 * or PP_StartGetCard then PP_GetCard.
 */
package br.com.jaldazo.sitef.android;

/**
 * The pinpad commands the SiTef client drives, one method per command, each returning the pinpad
 * result code (0 success, 1 still processing, 10 out of sequence ...). A command started with a
 * PP_Start call is polled through its matching call until it stops returning 1; outputs are
 * appended to the StringBuffers given.
 */
interface IPPCompLib {
	int PP_Open();

	int PP_Close(String msg);

	int PP_Abort();

	/**
	 * Outputs are appended, so a buffer reused between polls still holds what earlier calls wrote;
	 * clear it first when only the latest answer is wanted.
	 */
	int PP_GetInfo(String fields, StringBuffer info);

	int PP_Display(String msg);

	int PP_DisplayEx(String msg);

	int PP_StartGetKey();

	int PP_GetKey();

	int PP_StartGetPIN(String format);

	int PP_GetPIN(StringBuffer encPIN, StringBuffer keySerNo);

	int PP_StartCheckEvent(String eventTypes);

	int PP_CheckEvent(StringBuffer key);

	int PP_StartRemoveCard(String msg);

	int PP_RemoveCard(StringBuffer msg);

	int PP_StartGetCard(String msg);

	int PP_GetCard(StringBuffer cardInfo, StringBuffer keySerNo);

	int PP_ResumeGetCard();

	int PP_StartGoOnChip(String data, String listAids, String inputTags);

	int PP_GoOnChip(StringBuffer arpcData, StringBuffer tk2);

	int PP_FinishChip(String sc, String ntk2, StringBuffer msg);

	int PP_CheckFinishChip(StringBuffer data, StringBuffer removeMsg);

	int PP_ChangeParameter(String params);

	int PP_EncryptBuffer(String data, StringBuffer msg);

	int PP_DefineWKPAN(String pan, StringBuffer data);

	int PP_TableLoadInit(String tableName);

	int PP_TableLoadRec(String rec);

	int PP_TableLoadEnd();

	int PP_GetTimeStamp(String in, StringBuffer timeStamp);

	int PP_GetDUKPT(String in, StringBuffer data);

	int PP_StartGenericCmd(String cmd);

	int PP_GenericCmd(StringBuffer data, StringBuffer removeMsg);

	int PP_StartChipDirect(String message);

	int PP_ChipDirect(StringBuffer message);
}
