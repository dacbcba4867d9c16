/*
 * Builds a four-column grid with six rows, each holding a title, a value label, an error label and
 * a Detail button. Error labels and buttons start hidden, and each button is kept in
 * errorButtonHash under its row key. The details table given to the constructor is kept by
 * reference. A button reads that table only when clicked, so text stored under its key after
 * construction is what the dialog shows. The getters hand out the labels and the button map for
 * callers to fill and reveal.
 */
package zallavo.IDPC.studi2015.viewWin;

import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;

import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Finestra di esito con gli avvisi di normalita' economica: per ogni avviso
 * un'etichetta di errore e un pulsante che mostra il dettaglio HTML che gli
 * alert mettono nella tabella dei dettagli sotto la stessa chiave
 */
public class FrmEsito extends JFrame {

	private static final long serialVersionUID = 1L;

	private JLabel jLabelValBeniStrumError1 = new JLabel();
	private JLabel jLabelValBeniStrumError2 = new JLabel();
	private JLabel jLabelValBeniStrumError3 = new JLabel();
	private JLabel jLabelConsumiEnerg = new JLabel("CONSUMI ENERGETICI");
	private JLabel jLabelConsumiEnergVal = new JLabel();
	private JLabel jLabelConsumiEnergError = new JLabel();
	private JLabel jLabelOneriDiversiError = new JLabel();
	private JLabel jLabelCostiCarbVal = new JLabel();
	private JLabel jLabelCostiCarbError = new JLabel();

	/**
	 * Holds the six row keys passed to aggiungiRiga; a repeated key would replace the earlier
	 * button.
	 */
	private Hashtable<String, JButton> errorButtonHash = new Hashtable<String, JButton>();

	private Hashtable mDettagli;

	public FrmEsito(Hashtable dettagli) {
		// Needs the ApplicationContext properties to be set before the window is created.
		super(ApplicationContext.getProprieta(ApplicationContext.NOME_PROPRIETA_TITOLO_FINESTRA));
		mDettagli = dettagli;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Zero rows lets the grid grow one row per four components, with gaps of 10 px
		// horizontally and 5 px vertically.
		JPanel pannello = new JPanel(new GridLayout(0, 4, 10, 5));
		pannello.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The first three rows use throwaway value labels, so only the energy and fuel rows have
		// value labels reachable through getters.
		aggiungiRiga(pannello, new JLabel("BENI STRUMENTALI"), new JLabel(), jLabelValBeniStrumError1, "ValBeniStrum");
		aggiungiRiga(pannello, new JLabel("LOCAZIONE FINANZIARIA"), new JLabel(), jLabelValBeniStrumError2, "ValBeniStrumFin");
		aggiungiRiga(pannello, new JLabel("LOCAZIONE NON FINANZIARIA"), new JLabel(), jLabelValBeniStrumError3, "ValBeniStrumNFin");
		aggiungiRiga(pannello, jLabelConsumiEnerg, jLabelConsumiEnergVal, jLabelConsumiEnergError, "ConsumiEnerg");
		aggiungiRiga(pannello, new JLabel("ONERI DIVERSI"), new JLabel(), jLabelOneriDiversiError, "OneriDiversi");
		aggiungiRiga(pannello, new JLabel("COSTI PER CARBURANTI"), jLabelCostiCarbVal, jLabelCostiCarbError, "CostiCarb");
		setContentPane(pannello);
		pack();
	}

	/**
	 * Etichetta di errore e pulsante nascosti finche' un alert non li mostra
	 */
	private void aggiungiRiga(JPanel pannello, final JLabel titolo, JLabel valore, JLabel errore, final String chiave) {
		JButton pulsante = new JButton("Dettaglio");
		// The lookup happens at click time, not when the button is built.
		pulsante.addActionListener(e -> JOptionPane.showMessageDialog(this, mDettagli.get(chiave), titolo.getText(),
				JOptionPane.WARNING_MESSAGE));
		errore.setVisible(false);
		pulsante.setVisible(false);
		errorButtonHash.put(chiave, pulsante);

		// The order of these adds fixes the column order, because the grid fills left to right.
		pannello.add(titolo);
		pannello.add(valore);
		pannello.add(errore);
		pannello.add(pulsante);
	}

	public JLabel getJLabelValBeniStrumError1() {
		return jLabelValBeniStrumError1;
	}

	public JLabel getJLabelValBeniStrumError2() {
		return jLabelValBeniStrumError2;
	}

	public JLabel getJLabelValBeniStrumError3() {
		return jLabelValBeniStrumError3;
	}

	public JLabel getJLabelConsumiEnerg() {
		return jLabelConsumiEnerg;
	}

	public JLabel getJLabelConsumiEnergVal() {
		return jLabelConsumiEnergVal;
	}

	public JLabel getJLabelConsumiEnergError() {
		return jLabelConsumiEnergError;
	}

	public JLabel getJLabelOneriDiversiError() {
		return jLabelOneriDiversiError;
	}

	public JLabel getJLabelCostiCarbVal() {
		return jLabelCostiCarbVal;
	}

	public JLabel getJLabelCostiCarbError() {
		return jLabelCostiCarbError;
	}

	/**
	 * Returns the live map itself, so changes made through it affect this window.
	 */
	public Hashtable<String, JButton> getErrorButtonHash() {
		return errorButtonHash;
	}

}
