/*
 * Exercises the static ApplicationContext store in three ways. It checks the properties filled in
 * by the two impostaProprieta initializers and the argument checks on getProprieta and
 * setProprieta. It also checks the filter lists kept per TipologieFiltri. Filters live in shared
 * static state, so filtriPerTipologia clears them before it starts.
 */
package zallavo.IDTE.studi2015.libreria.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2015.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;

class ApplicationContextTest {

	@Test
	void impostaProprietaGeneraliEInterattivo() {
		ApplicationContext.impostaProprietaGenerali();
		ApplicationContext.impostaProprietaInterattivo();

		assertEquals("GER15", ApplicationContext.getProprieta(ApplicationContext.NOME_PROPRIETA_REC_A_CODICE_FORNITURA));
		assertEquals("16072015", ApplicationContext.getProprieta(ApplicationContext.NOME_PROPRIETA_REC_A_DATA_VERSIONE));
		assertEquals("GE.RI.CO. Applicazione Studi di Settore 2015",
				ApplicationContext.getProprieta(ApplicationContext.NOME_PROPRIETA_TITOLO_FINESTRA));
		assertEquals(ApplicationContext.PROPRIETA_ATTIVA_TRUE,
				ApplicationContext.getProprieta(ApplicationContext.NOME_PROPRIETA_CALCOLO_ATTIVO));
		// A key that was never set gives null, not an exception.
		assertNull(ApplicationContext.getProprieta("proprieta.non.impostata"));
	}

	@Test
	void chiaveEValoreNonValidiRifiutati() {
		assertThrows(NullPointerException.class, () -> ApplicationContext.getProprieta(null));
		// An empty key fails with IllegalArgumentException, while a null key or a null value fails
		// with NullPointerException.
		assertThrows(IllegalArgumentException.class, () -> ApplicationContext.setProprieta("", "x"));
		assertThrows(NullPointerException.class, () -> ApplicationContext.setProprieta("chiave", null));
	}

	@Test
	void filtriPerTipologia() {
		Filtro primo = params -> { };
		Filtro secondo = params -> { };
		// Removes filters left by earlier tests, since the store is static and would otherwise
		// change the counts below.
		ApplicationContext.clearFiltri();
		ApplicationContext.addFiltro(TipologieFiltri.FILTRO_ESITO_VISUALE, primo);
		ApplicationContext.addFiltro(TipologieFiltri.FILTRO_ESITO_VISUALE, secondo);
		// The same filter instance may be registered under more than one type.
		ApplicationContext.addFiltro(TipologieFiltri.FILTRO_IS_TERR_CORR3, primo);

		assertEquals(2, ApplicationContext.getListaFiltri(TipologieFiltri.FILTRO_ESITO_VISUALE).size());
		// Each list keeps insertion order, so the second filter added sits at index 1.
		assertSame(secondo, ApplicationContext.getListaFiltri(TipologieFiltri.FILTRO_ESITO_VISUALE).get(1));
		assertEquals(1, ApplicationContext.getListaFiltri(TipologieFiltri.FILTRO_IS_TERR_CORR3).size());

		ApplicationContext.clearFiltri();
		// After clearing, a type with no filters gives null, not an empty list.
		assertNull(ApplicationContext.getListaFiltri(TipologieFiltri.FILTRO_ESITO_VISUALE));
	}

}
