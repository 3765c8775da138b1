/*
 * Builds small archives with zip4j in a temporary folder and checks that ZipHelper.doUnArchiver
 * extracts a password-protected entry with a Chinese name, and returns false for an entry that
 * would land outside the target folder, a missing file and a file that is not a zip.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN;

import static org.junit.Assert.*;

import com.miviNo.lo66fpU2.q3Y3t4rN.helper.ZipHelper;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ZipHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String zip(String name, String entry, String pwd) throws Exception {
        File f = new File(tmp.getRoot(), name);
        ZipFile zf = new ZipFile(f);
        // Entry names are stored in GBK, so extraction must read non-ASCII names in that charset.
        zf.setFileNameCharset("GBK");
        ZipParameters p = new ZipParameters();
        // The entry's bytes come from a stream, so no source file is needed and the name is set
        // below.
        p.setSourceExternalStream(true);
        p.setFileNameInZip(entry);
        if (pwd != null) {
            p.setEncryptFiles(true);
            p.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            p.setPassword(pwd);
        }
        zf.addStream(new ByteArrayInputStream("数据".getBytes(StandardCharsets.UTF_8)), p);
        return f.getPath();
    }

    @Test
    public void doUnArchiver() throws Exception {
        ZipHelper helper = new ZipHelper();
        File out = new File(tmp.getRoot(), "out");
        assertTrue(helper.doUnArchiver(zip("a.zip", "资源.txt", "pw"), out.getPath(), "pw"));
        assertEquals("数据", new String(Files.readAllBytes(new File(out, "资源.txt").toPath()), StandardCharsets.UTF_8));

        File out2 = new File(tmp.getRoot(), "out2");
        // "../evil.txt" would resolve into the temporary root beside out2; the call must refuse it
        // and write nothing there.
        assertFalse(helper.doUnArchiver(zip("b.zip", "../evil.txt", null), out2.getPath(), null));
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());

        assertFalse(helper.doUnArchiver(new File(tmp.getRoot(), "none.zip").getPath(), out.getPath(), null));
        File bad = tmp.newFile("bad.zip");
        Files.write(bad.toPath(), "not a zip".getBytes());
        assertFalse(helper.doUnArchiver(bad.getPath(), out.getPath(), null));
    }
}
