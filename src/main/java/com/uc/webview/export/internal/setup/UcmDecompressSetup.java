/*
 * Unpacks the app's installed package into a directory whose path depends on that package file,
 * then hands setup over to a fresh init step. run requires the ucmLibDir option. It places the
 * extracted files under two nested hash-named folders, built from the package path and then from
 * its size and modification time. It then starts the new step with the same options and callbacks,
 * but with the file-path options cleared and ucmLibDir pointing at the extracted lib folder.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;

import com.uc.webview.export.cyclone.UCCyclone;
import com.uc.webview.export.internal.utility.StringUtil2;

import java.io.File;
import java.io.FilenameFilter;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public final class UcmDecompressSetup extends SetupStep {
    public UcmDecompressSetup() {
        super();
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    @Override
    public final void run() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Setup stops with code 3009 when ucmLibDir is empty, before any file work is done. The
        // value is replaced further down in the options passed on.
        if (StringUtil2.isEmpty((String) getOption("ucmLibDir"))) {
            throw new UCSetupException(3009, String.format("Option [%s] expected.", new Object[]{"ucmLibDir"}));
        }
        Context context = (Context) getOption("CONTEXT");
        // The archive to unpack is this app's own installed package file, located through the
        // context.
        File sourceFile = UCCyclone.expectFile(context.getPackageResourcePath());
        // Target directory is keyed by hashes of the package path and of its size and modification time.
        File targetDir = (File) UCMPackageInfo.invoke(10035,
                (File) UCMPackageInfo.invoke(10035, (File) UCMPackageInfo.invoke(10006, context),
                UCCyclone.getSourceHash(sourceFile.getAbsolutePath())),
                UCCyclone.getSourceHash(sourceFile.length(), sourceFile.lastModified()));
        // decompressIfNeeded may skip extraction, and the filter from invoke(10023) limits which
        // entries are taken. The chained step below receives this step's options and callbacks,
        // with the dex, so, res, cfg and krl options nulled and ucmLibDir set to targetDir/lib.
        UCCyclone.decompressIfNeeded(context, false, sourceFile, targetDir, (FilenameFilter) UCMPackageInfo.invoke(10023), false);
        ((SetupStep) ((SetupStep) ((SetupStep) ((SetupStep) ((SetupStep) ((SetupStep) ((SetupStep) ((SetupStep) ((SetupStep) new SetupInitStep().invoke(10001, this)).setOptions(this.mOptions))
                .invoke(10002, this.mCallbacks)).setup("dexFilePath", null)).setup("soFilePath", null))
                .setup("resFilePath", null)).setup("ucmCfgFile", null)).setup("ucmKrlDir", null))
                .setup("ucmLibDir", targetDir.getAbsolutePath() + "/lib")).startSetup();
        // The callbacks now go with the follow-on step, so this step keeps no reference to them.
        this.mCallbacks = null;
    }
}
