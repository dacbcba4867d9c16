/*
 * Computes cluster probabilities from Fisher discriminant functions read from a classpath resource
 * named after the study code. An anonymous LinearResourceCodec parses each non-blank line, split
 * on semicolons, into rows keyed by cluster number. Each row's score is scaled by softmax into a
 * probability.
 */
package zallavo.IDTE.studi2015.v8e1moto.analdisc.fisher;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;
import zallavo.IDTE.studi2015.v8e1moto.analdisc.CalcoloDiscriminante;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Funzioni discriminanti di Fisher lette da dati/discriminante/STUDIO.txt,
 * righe cluster;costante;c1;...;cN. Punteggio del cluster k:
 * costante + somma(cj * xj); probabilita': exp(punteggio) normalizzato.
 */
public class CalcoloDiscriminanteFunzioneFisher extends CalcoloDiscriminante {

	private Calcolo mCalcolo;

	public CalcoloDiscriminanteFunzioneFisher(Calcolo calcolo) {
		mCalcolo = calcolo;
	}

	@Override
	public List<Double> calcolaProbabilita(Vector<Double> variabiliAD) throws Exception {
		// The resource path is built from the data root, the discriminante folder and the study
		// code of the Calcolo; a missing resource makes decode throw ResourceCodecException.
		String nomeFile = SystemPath.GERICO_DATI + "discriminante" + SystemPath.FILE_SEPARATOR_JAR
				+ mCalcolo.getCodiceStudio() + ".txt";
		Map<Integer, String[]> funzioni = new LinearResourceCodec<Map<Integer, String[]>>() {
			@Override
			public Map<Integer, String[]> decode() throws ResourceCodecException {
				// TreeMap sorts rows by cluster number, so probabilities come back in ascending
				// cluster order; a repeated cluster number keeps only its last line.
				Map<Integer, String[]> righe = new TreeMap<Integer, String[]>();
				for (String riga = getLine(); riga != null; riga = getLine()) {
					if (riga.trim().length() > 0) {
						String[] colonne = riga.split(";");
						righe.put(Integer.valueOf(colonne[0].trim()), colonne);
					}
				}
				return righe;
			}
		}.decode(nomeFile);

		List<Double> punteggi = new ArrayList<Double>();
		double punteggioMassimo = Double.NEGATIVE_INFINITY;
		for (String[] coefficienti : funzioni.values()) {
			double punteggio = Util.toAppropriateDoubleFormat(coefficienti[1].trim());
			// Column j+2 pairs with input j; a row with fewer coefficients than inputs throws
			// ArrayIndexOutOfBoundsException, while extra columns are ignored.
			for (int j = 0; j < variabiliAD.size(); j++) {
				punteggio += Util.toAppropriateDoubleFormat(coefficienti[j + 2].trim()) * variabiliAD.get(j);
			}
			punteggi.add(punteggio);
			punteggioMassimo = Math.max(punteggioMassimo, punteggio);
		}

		// exp(punteggio - massimo) evita l'overflow e non cambia le probabilita'
		double somma = 0;
		for (int k = 0; k < punteggi.size(); k++) {
			punteggi.set(k, Math.exp(punteggi.get(k) - punteggioMassimo));
			somma += punteggi.get(k);
		}
		List<Double> probabilita = new ArrayList<Double>();
		for (Double esponenziale : punteggi) {
			// With scores 2 and 0 the shifted exponentials are 1 and about 0.135, their sum is
			// 1.135, and the probabilities are about 0.881 and 0.119.
			probabilita.add(esponenziale / somma);
		}
		return probabilita;
	}

}
