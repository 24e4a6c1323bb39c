/*
 * Tests the profile dialog: registration date, weeks played, podium and win counts, the trophy
 * list with its detail dialog, and the message list with its message dialog. The second test puts
 * four players in one closed week to check how a tie for first is counted.
 */
package ute.example.lepesverseny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProfilTest extends AppTestBase {

	@Test
	public void profilAStatisztikatATrofeakatEsAzUzeneteket() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME, REGISZTRACIODATUM) values ('anna@mail.example', 'Anna', current_date - 30)");
		dml("insert into LEPESSZAM values ('anna@mail.example', current_date - 7, 800)");
		dml("insert into TROFEAK values ('anna@mail.example', 9)");
		dml("insert into TROFEAK values ('anna@mail.example', 1)");
		dml("insert into UZENET (EMAIL, DATUM, TARGY, UZENETT) values ('anna@mail.example', current_date - 2, 'Régi', 'Régi hír')");
		dml("insert into UZENET (EMAIL, DATUM, TARGY, UZENETT) values ('anna@mail.example', current_date - 1, 'Új', 'Első sor#Második sor')");
		// ZARAS_2 runs on the seeded week with 800 steps before launch; the profile then reports
		// one played week and 1 / 1 in textViewSzezonok2.
		dml("execute procedure ZARAS_2");
		Foablak foablak = indit("anna@mail.example");

		shadowOf(foablak).clickMenuItem(R.id.profil);
		idle();

		DialogFragment profil = ablak(foablak, Profil.TAG);
		assertEquals("Regisztráció dátuma: " + java.time.LocalDate.now().minusDays(30),
				((TextView) profil.getView().findViewById(R.id.textView2)).getText().toString());
		assertEquals("Lejátszott hetek: 1", ((TextView) profil.getView().findViewById(R.id.textViewHetek)).getText().toString());
		assertEquals("Dobogós / Megnyert: 1 / 1", ((TextView) profil.getView().findViewById(R.id.textViewSzezonok2)).getText().toString());

		List<View> trofeak = sorNezetek(profil, R.id.trofealist);
		assertEquals(2, trofeak.size());
		// Trophies come back by id rather than by insert order: 1 before 9, mapped through
		// Trofea.KEPEK to pajzs_1 and cipo_9.
		assertEquals(R.drawable.pajzs_1, shadowOf(((ImageView) trofeak.get(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.cipo_9, shadowOf(((ImageView) trofeak.get(1)).getDrawable()).getCreatedFromResId());
		trofeak.get(1).performClick();
		idle();
		// The fragment opened by the tap is the last one in the manager's list.
		Fragment trofea = foablak.getSupportFragmentManager().getFragments().get(foablak.getSupportFragmentManager().getFragments().size() - 1);
		assertEquals("10 000 lépés egy nap alatt", ((TextView) trofea.getView().findViewById(R.id.trofeaSzoveg)).getText().toString());
		assertEquals(R.drawable.cipo_9, shadowOf(((ImageView) trofea.getView().findViewById(R.id.trofeaKep)).getDrawable()).getCreatedFromResId());

		// Messages are listed newest first, and each row's texts are only the date and the
		// subject.
		assertEquals(Arrays.asList(java.time.LocalDate.now().minusDays(1) + " Új", java.time.LocalDate.now().minusDays(2) + " Régi"),
				sorok(profil, R.id.uzenetlist));
		sorNezetek(profil, R.id.uzenetlist).get(0).findViewById(R.id.targy).performClick();
		assertEquals("Üzenet", cim(dialog()));
		// A '#' in the stored text is shown as a line break in the message dialog.
		assertEquals("Első sor\nMásodik sor", uzenet());
	}

	@Test
	public void holtversenyMindketJatekosnakGyozelemAHarmadikDobogos() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('bela@mail.example', 'Béla')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('cili@mail.example', 'Cili')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('dani@mail.example', 'Dani')");
		dml("insert into LEPESSZAM values ('anna@mail.example', current_date - 7, 500)");
		dml("insert into LEPESSZAM values ('bela@mail.example', current_date - 7, 500)");
		dml("insert into LEPESSZAM values ('cili@mail.example', current_date - 7, 400)");
		dml("insert into LEPESSZAM values ('dani@mail.example', current_date - 7, 100)");
		// Two players tie at 500 and both count as podium and winner. 400 ranks third, which is
		// podium without a win, and 100 is off the podium: 1 / 1, 1 / 1, 1 / 0, 0 / 0.
		dml("execute procedure ZARAS_2");

		assertEquals("Dobogós / Megnyert: 1 / 1", hetek("anna@mail.example"));
		assertEquals("Dobogós / Megnyert: 1 / 1", hetek("bela@mail.example"));
		assertEquals("Dobogós / Megnyert: 1 / 0", hetek("cili@mail.example"));
		assertEquals("Dobogós / Megnyert: 0 / 0", hetek("dani@mail.example"));
	}

	/**
	 * Launches a fresh window for the given account, opens the profile and returns the weekly
	 * podium / win text from textViewHetek2.
	 */
	private static String hetek(String email) {
		Foablak foablak = indit(email);
		shadowOf(foablak).clickMenuItem(R.id.profil);
		idle();
		return ((TextView) ablak(foablak, Profil.TAG).getView().findViewById(R.id.textViewHetek2)).getText().toString();
	}
}
