/*
 * Checks registration by email: an unknown address gets a nickname prompt, and the chosen nickname
 * is saved and shown. A nickname already held by another email instead raises the database's
 * UNIQUE error, and confirming that error ends the activity.
 */
package ute.example.lepesverseny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class RegisztracioTest extends AppTestBase {

	@Test
	public void ismeretlenEmailBecenevetKerEsRegisztral() throws Exception {
		Foablak foablak = indit("cili@mail.example");
		assertEquals(foablak.getString(R.string.s3), cim(dialog()));

		beir("Cili");

		assertEquals("Információ", cim(dialog()));
		assertEquals(foablak.getString(R.string.s4), uzenet());
		assertEquals("név: Cili", szoveg(foablak, R.id.textView1));
		File mentes = new File(foablak.getExternalCacheDir(), "mentes.sav");
		assertEquals("cili@mail.example", new String(Files.readAllBytes(mentes.toPath())).trim());
		// Starting again with the same email must show the stored nickname without asking for it
		// again.
		assertEquals("név: Cili", szoveg(indit("cili@mail.example"), R.id.textView1));
	}

	@Test
	public void foglaltBecenevAdatbazisHibaUtanKilep() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		Foablak foablak = indit("masik@mail.example");

		beir("Anna");

		assertEquals("Hibaüzenet", cim(dialog()));
		assertTrue(uzenet(), uzenet().startsWith("ERROR") && uzenet().contains("UNIQUE"));
		gomb(AlertDialog.BUTTON_POSITIVE);
		assertTrue(foablak.isFinishing());
	}
}
