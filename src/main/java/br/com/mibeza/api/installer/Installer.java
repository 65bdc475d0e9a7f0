package br.com.mibeza.api.installer;

import br.com.mibeza.api.ReturnCodes;

/**
 * Interface base para a classe Installer.
 */
public abstract class Installer{

    /**
     *
     * Instala um APK
     *
     * @param pathFile
     * @return
     */
    public abstract int install(String pathFile);


    /**
     *
     * Remove um APK
     *
     * @param apkPatch
     * @return
     */

    public abstract int uninstallApk(String apkPatch);

    /**
     *
     * Instala um certificado .cer.
     *
     * @param pathFile
     * @param storeName
     * @return
     */

    public abstract ReturnCodes installSystemCertificationAuthority(String pathFile, String storeName);
}
