package muelle3;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * A field that loses focus holding no number gets the focus back, with its text selected.
 */
public class ValidaDouble extends FocusAdapter {

	@Override
	public void focusLost(FocusEvent e){
		TextField campo=(TextField) e.getSource();
		try{
			// Empty text throws here too, so a blank field is also sent back.
			Double.valueOf(campo.getText());
		}catch(NumberFormatException ex){
			campo.requestFocus();
			campo.selectAll();
		}
	}
}
