package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

/**
 * 
 *         Incoerenza di tipo D: Valore del costo del venduto, relativo
 *         a prodotti soggetti ad aggio o ricavo fisso, superiore al valore dei
 *         corrispondenti ricavi
 *
 *         ICV_AGGI: Valore del Costo del venduto relativo a prodotti soggetti
 *         ad aggi o ricavi fissi, superiore al valore dei corrispondenti
 *         ricavi.
 *
 *         esistenze_aggi - rimanenze_aggi + acquisti_aggi > ricavi aggi
 *
 */
public class KE004 extends IndiceNice implements IIndiceSenzaVentili {
	public static final String CODICE_INDICE = "KE004";
	public static final String DESCRIZIONE_DEFAULT = "Incoerenza D - Valore del costo del venduto, relativo a prodotti soggetti ad aggio o ricavo fisso, superiore al valore dei corrispondenti ricavi";

	public KE004(Calcolo calcolo, String formulaCO, String descrizione,
			Ventilatore ventilatore, Map<String, String> mappaMetaDati)
			throws Exception {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
		// The reflective dispatch works as in KE002. formulaCO must name a no-argument method
		// declared in this class.
		Class classe = Class.forName(getClass().toString().substring(6));
		Method metodo = classe.getDeclaredMethod(formulaCO);
		metodo.invoke(this);

	}

	@SuppressWarnings("unused")
	private void formula1() throws Exception {
		valoreCalcolato = 0;
		Hashtable posizione = calcolo.getPosizione();
		// Unlike KE003, BENI_AGGIO_RIC_FISSO is not subtracted here; the cost is existing stock
		// minus closing stock plus purchases.
		double valoreCvAggi = CalcoliUtili.getDoubleValue("ESISTENZE_AGGI", posizione)
				- CalcoliUtili.getDoubleValue("RIMANENZE_AGGI", posizione)
				+ CalcoliUtili.getDoubleValue("ACQUISTI_AGGI", posizione);
		double valoreRicaviAggi = CalcoliUtili.getRicaviAggi(posizione);
		// The comparison is strict. For example, 100 - 30 + 50 = 120 against revenues of 110 gives
		// coerente 1, while 120 against 120 gives 0.
		if (valoreCvAggi > valoreRicaviAggi) {
			coerente = 1;
		} else {
			coerente = 0;
		}
	}

	@Override
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}
}
