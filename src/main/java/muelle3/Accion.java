/*
 * Sends an action event to the applet's handler for whichever of its three buttons fired it,
 * matched by object identity. An event from any other source does nothing.
 */
package muelle3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each button's event to its handler in the applet.
 */
public class Accion implements ActionListener {
	MuelleApplet3 parent;

	public Accion(MuelleApplet3 parent) {
		this.parent=parent;
	}

	@Override
	public void actionPerformed(ActionEvent e){
		Object fuente=e.getSource();
		if(fuente==parent.btnEmpieza)
			parent.btnEmpieza_actionPerformed(e);
		else if(fuente==parent.btnPausa)
			parent.btnPausa_actionPerformed(e);
		else if(fuente==parent.btnPaso)
			parent.btnPaso_actionPerformed(e);
	}
}
