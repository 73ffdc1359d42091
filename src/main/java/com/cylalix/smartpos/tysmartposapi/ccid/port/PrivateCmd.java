package com.cylalix.smartpos.tysmartposapi.ccid.port;

/**
 * The secure element's private commands, the SDK's own table: each has its own CLA and INS. The
 * commands of one kind share a CLA and are told apart by INS; one command can still do several
 * things, told apart by P1 and P2. The terminal's secure element answers these same codes.
 */
public enum PrivateCmd {
    // CLA B0: card pipes and the sub-application (the CommonSub commands)
    CommonSubCmdOpenCloseCardPipe(0xB0, 0x01),
    CommonSubCmdMscData(0xB0, 0x02),
    CommonSubCmdEncrytedTrackAndIcData(0xB0, 0x03),
    CommonSubCmdGetPinBlock(0xB0, 0x04),
    CommonSubCmdGetCmdConfigParam(0xB0, 0x05),
    CommonSubCmdCustomCacheStorage(0xB0, 0x06),
    CommonSubCmdUpdateMasterKey(0xB0, 0x07),
    CommonSubCmdUpdateWorkKey(0xB0, 0x08),
    CommonSubCmdUpdateMainKey(0xB0, 0x09),
    CommonSubCmdUpdateDukpt(0xB0, 0x0A),
    CommonSubCmdUpdateCipher(0xB0, 0x0B),
    CommonSubCmdUpdateTransferKey(0xB0, 0x0C),
    CommonSubCmdUpdateTransKey(0xB0, 0x0D),
    CommonSubCmdUpdateDukptEncrypt(0xB0, 0x0E),
    CommonSubCmdUpdateClearKey(0xB0, 0x0F),
    CommonSubCmdUpdateWorkingKey(0xB0, 0x10),
    CommonSubCmdClcMac(0xB0, 0x11),
    CommonSubCmdEncrypt(0xB0, 0x12),
    CommonSubCmdEncryptData(0xB0, 0x13),
    CommonSubCmdEncryptDataCbc(0xB0, 0x14),
    CommonSubCmdGetKcv(0xB0, 0x15),
    // CLA B1: card readers: magnetic, contact, contactless, Mifare, tag, PSAM
    CmdSearchCard(0xB1, 0x01),
    CmdMscOpen(0xB1, 0x02),
    CmdMscClose(0xB1, 0x03),
    CmdMscGetTrackData(0xB1, 0x04),
    CmdMscGetTrackError(0xB1, 0x05),
    CmdMscGetTrackDataLenth(0xB1, 0x06),
    CmdIcOpen(0xB1, 0x07),
    CmdIcClose(0xB1, 0x08),
    CmdIcPowerOn(0xB1, 0x09),
    CmdIcPowerOff(0xB1, 0x0A),
    CmdIcSet(0xB1, 0x0B),
    CmdIcTransmit(0xB1, 0x0C),
    CmdExchangeAPDUCmd(0xB1, 0x0D),
    CmdInitIcReader(0xB1, 0x0E),
    CmdIsCardExists(0xB1, 0x0F),
    CmdNfcOpen(0xB1, 0x10),
    CmdNfcClose(0xB1, 0x11),
    CmdNfcSearch(0xB1, 0x12),
    CmdNfcStopSearch(0xB1, 0x13),
    CmdNfcAttach(0xB1, 0x14),
    CmdNfcDeAttach(0xB1, 0x15),
    CmdNfcActive(0xB1, 0x16),
    CmdNfcHalt(0xB1, 0x17),
    CmdNfcSendCmd(0xB1, 0x18),
    CmdVerifyKey(0xB1, 0x19),
    CmdReadBlock(0xB1, 0x1A),
    CmdWriteBlock(0xB1, 0x1B),
    CmdUltralightRead(0xB1, 0x1C),
    CmdUltralightWrite(0xB1, 0x1D),
    CmdIncreaseValue(0xB1, 0x1E),
    CmdDecreaseValue(0xB1, 0x1F),
    CmdReadValue(0xB1, 0x20),
    CmdWriteValue(0xB1, 0x21),
    CardReaderMode(0xB1, 0x22),
    CardReset(0xB1, 0x23),
    ReadTagUid(0xB1, 0x24),
    ReadTagData(0xB1, 0x25),
    WriteTagData(0xB1, 0x26),
    TagSwitch(0xB1, 0x27),
    OpenNfcChannel(0xB1, 0x28),
    CloseNfcChannel(0xB1, 0x29),
    SwitchTrackEncryptMode(0xB1, 0x2A),
    EMVIcCardPassThrough(0xB1, 0x2B),
    EMVNfcPassThrough(0xB1, 0x2C),
    PSAMPassThrough(0xB1, 0x2D),
    // CLA B2: PIN pad, keys, MAC, RSA keys in the chip, screen hand-over
    CmdPinPadSelectKeyGroup(0xB2, 0x01),
    CmdPinPadSelectKey(0xB2, 0x02),
    CmdPinPadOpen(0xB2, 0x03),
    CmdPinPadClose(0xB2, 0x04),
    CmdPinPadGetRandom(0xB2, 0x05),
    CmdInitPinPad(0xB2, 0x06),
    CmdppDispText(0xB2, 0x07),
    CmdSetSupportPinLen(0xB2, 0x08),
    CmdGetRandom(0xB2, 0x09),
    CmdCalcMac(0xB2, 0x0A),
    CmdEncDecRsaData(0xB2, 0x0B),
    CmdUpdateRsaKey(0xB2, 0x0C),
    CmdGetSignNum(0xB2, 0x0D),
    CmdSwitchScreenControlToK21(0xB2, 0x0E),
    CmdReleaseK21ScreenControl(0xB2, 0x0F),
    // CLA B3: key store: certificates, key pairs, tamper state
    CmdHSMInjectPublicKeyCertificate(0xB3, 0x01),
    CmdHSMInjectRootCertificate(0xB3, 0x02),
    CmdHSMDeleteCertificate(0xB3, 0x03),
    CmdHSMIsTampered(0xB3, 0x04),
    CmdHSMGetAlgorithms(0xB3, 0x05),
    CmdHSMGetFreeSpace(0xB3, 0x06),
    CmdHSMGenerateKeyPair(0xB3, 0x07),
    CmdHSMGenerateRandom(0xB3, 0x08),
    CmdHSMEncrypt(0xB3, 0x09),
    CmdHSMDecrypt(0xB3, 0x0A),
    CmdHSMGetCertificate(0xB3, 0x0B),
    CmdHSMQueryCertificates(0xB3, 0x0C),
    CmdQueryMaxNumber(0xB3, 0x0D),
    TamperStatus(0xB3, 0x0E),
    // CLA B4: EMV kernel crypto and parameters
    CmdEmvGetRandom(0xB4, 0x01),
    CmdEmvGetRsaDecrypt(0xB4, 0x02),
    CmdEmvGetSha1Hash(0xB4, 0x03),
    CmdEmvGetSm3Hash(0xB4, 0x04),
    CmdEmvGetSm2VerifySign(0xB4, 0x05),
    CmdEmvAidParamManage(0xB4, 0x06),
    CmdEmvTerParamManage(0xB4, 0x07),
    CmdEmvCapkParamManage(0xB4, 0x08),
    CmdEmvCapkBlackManage(0xB4, 0x09),
    CmdEmvPanBlackManage(0xB4, 0x0A),
    EmvGetRsaDecrypt(0xB4, 0x0B),
    EmvGetSha1Hash(0xB4, 0x0C),
    GetEmvRandom(0xB4, 0x0D),
    // CLA B5: terminal identity, certificates, sub-application choice
    CmdGetDevInfo(0xB5, 0x01),
    CmdGetSN(0xB5, 0x02),
    GetKSN(0xB5, 0x03),
    GetEncryptedKSN(0xB5, 0x04),
    GetCertificationRandom(0xB5, 0x05),
    UpdateCertificationKey(0xB5, 0x06),
    CertificateInsert(0xB5, 0x07),
    /**
     * The codes come from the constructor arguments, not from position. Reordering the constants
     * changes ordinal() but no byte that is sent.
     */
    ChoiceSubApplication(0xB5, 0x08);

    /**
     * B0 to B5 have bit 8 set, which is the class range ISO 7816-4 leaves to proprietary use.
     */
    private final byte cls;
    private final byte ins;

    /**
     * Taking ints lets the table use literals such as 0xB0, which do not fit a signed byte. The
     * cast keeps the low 8 bits, so 0xB0 is stored as -80.
     */
    PrivateCmd(int cls, int ins) {
        this.cls = (byte) cls;
        this.ins = (byte) ins;
    }

    /**
     * Compare this with a received byte as bytes, or mask both with 0xFF. Comparing it against the
     * int 0xB0 never matches.
     */
    public byte getCls() {
        return cls;
    }

    /**
     * INS values repeat across classes (0x01 appears under every CLA), so only CLA and INS
     * together identify a command.
     */
    public byte getIns() {
        return ins;
    }
}
