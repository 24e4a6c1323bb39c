/*
 * Tests the Lépések list of daily step counts. napok opens the list from the menu and returns the
 * row views its adapter builds, with row i being i days before today. The tests cover one row per
 * day since registration with lock and tick icons, entering and changing a day's count, and an
 * empty entry that ends in a database error.
 */
package ute.example.lepesverseny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

public class LepesekTest extends AppTestBase {

	private static List<View> napok(Foablak foablak) {
		shadowOf(foablak).clickMenuItem(R.id.lepesek);
		idle();
		return sorNezetek(ablak(foablak, Adatmodositas.TAG), R.id.adatmodositasListView1);
	}

	@Test
	public void naponkentEgySorARegisztraciotolMaigLezartNapLakattal() {
		// Registration nine days back gives today plus nine earlier days, ten rows. The only
		// stored steps, 4321, sit in row 8, and every other row shows 0.
		dml("insert into FELHASZNALO (EMAIL, USERNAME, REGISZTRACIODATUM) values ('anna@mail.example', 'Anna', current_date - 9)");
		dml("insert into LEPESSZAM values ('anna@mail.example', current_date - 8, 4321)");
		dml("execute procedure ZARAS_2");

		List<View> napok = napok(indit("anna@mail.example"));

		assertEquals(10, napok.size());
		// Days before this week's Monday get the lock image and this week's days the tick. If
		// today is Wednesday, for example, rows 0 to 2 get the tick.
		LocalDate hetfo = LocalDate.now().with(DayOfWeek.MONDAY);
		// Indexed by DayOfWeek.ordinal, where Monday is 0 and Sunday is 6.
		String[] napNevek = { "hétfő", "kedd", "szerda", "csütörtök", "péntek", "szombat", "vasárnap" };
		for (int i = 0; i < 10; i++) {
			LocalDate nap = LocalDate.now().minusDays(i);
			assertEquals(nap + " " + napNevek[nap.getDayOfWeek().ordinal()] + " " + (i == 8 ? "4321" : "0"),
					((ListItmViewFoablakTablazat2) napok.get(i).findViewById(R.id.datum)).getText() + " "
					+ ((ListItmViewFoablakTablazat2) napok.get(i).findViewById(R.id.nap)).getText() + " "
					+ ((ListItmViewFoablakTablazat2) napok.get(i).findViewById(R.id.lepeszam)).getText());
			assertEquals(nap.isBefore(hetfo) ? R.drawable.lakat : R.drawable.pipa,
					shadowOf(((ImageView) napok.get(i).findViewById(R.id.ikon)).getDrawable()).getCreatedFromResId());
		}

		AlertDialog elotte = dialog();
		napok.get(9).findViewById(R.id.nap).performClick(); // closed: nothing opens
		assertSame(elotte, dialog());
	}

	@Test
	public void nyitottNapraBeirEsModosit() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		Foablak foablak = indit("anna@mail.example");

		// The input dialog's title is s10, the date, then s10_2. Confirming a count closes the
		// list fragment, so the list must be reopened to see the new value.
		napok(foablak).get(0).findViewById(R.id.lepeszam).performClick();
		assertEquals(foablak.getString(R.string.s10) + " " + LocalDate.now() + " " + foablak.getString(R.string.s10_2), cim(dialog()));
		beir("1234");
		assertNull(ablak(foablak, Adatmodositas.TAG));

		List<View> napok = napok(foablak);
		assertEquals("1234", ((ListItmViewFoablakTablazat2) napok.get(0).findViewById(R.id.lepeszam)).getText().toString());
		// Tapping the date cell opens the same input dialog as the count cell, here to overwrite
		// 1234 with 2000.
		napok.get(0).findViewById(R.id.datum).performClick();
		beir("2000");
		assertNull(ablak(foablak, Adatmodositas.TAG));

		assertEquals("2000", ((ListItmViewFoablakTablazat2) napok(foablak).get(0).findViewById(R.id.lepeszam)).getText().toString());
	}

	@Test
	public void uresLepesszamAdatbazisHibat() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		Foablak foablak = indit("anna@mail.example");

		napok(foablak).get(0).findViewById(R.id.datum).performClick();
		// An empty count is expected to come back as a database error whose message begins with
		// ERROR.
		beir("");

		assertEquals("Hibaüzenet", cim(dialog()));
		assertTrue(uzenet(), uzenet().startsWith("ERROR"));
	}
}
