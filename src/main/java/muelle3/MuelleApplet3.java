/*
 * Applet that lays out the simulation canvas above a control bar holding fields for cord constant
 * and mass and three buttons. Empieza checks the inputs, resets the canvas through setNuevo and
 * sends codes to the Hilo object; Pausa toggles between codes 0 and 2 and Paso sends 1. bPausa
 * tracks which label the pause button shows.
 */
package muelle3;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class MuelleApplet3 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Label label1 = new Label();
  TextField textConstante = new TextField();
  Label label2 = new Label();
  TextField textMasa = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while the pause button reads Pausa; false when it reads Continua.
   */
  boolean bPausa=true;

  //Inicializar el applet
  @Override
  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Inicialización de componentes
  private void jbInit() throws Exception {
    // The size comes from the WIDTH and HEIGHT applet parameters; if either is missing or not an
    // integer, init catches and prints the exception.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho,alto));
    canvas=new MiCanvas(this);
    hilo=new Hilo(this);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel4.setBackground(Color.gray);
    label1.setText("Constante(N/m)");
    textConstante.setText("960.0");
    textConstante.setColumns(4);
    label2.setText("Masa(kg)");
    textMasa.setText("300.0");
    textMasa.setColumns(4);
    ValidaDouble valDouble=new ValidaDouble();
    textMasa.addFocusListener(valDouble);
    textConstante.addFocusListener(valDouble);
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    bevelPanel1.setLayout(borderLayout1);
    bevelPanel2.setLayout(flowLayout3);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel4.setLayout(flowLayout1);
    this.setLayout(borderLayout2);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.WEST);
    bevelPanel2.add(label1, null);
    bevelPanel2.add(textConstante, null);
    bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(label2, null);
    bevelPanel3.add(textMasa, null);
    bevelPanel1.add(bevelPanel4, BorderLayout.EAST);
    bevelPanel4.add(btnEmpieza, null);
    bevelPanel4.add(btnPausa, null);
    bevelPanel4.add(btnPaso, null);
	// Pausa and Paso stay disabled until Empieza is pressed.
	btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
	hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
	btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    // Defaults are 300 kg and 960 N/m; text that is not a number makes Double.valueOf throw.
    double masa=Double.valueOf(textMasa.getText()).doubleValue();
    double constante=Double.valueOf(textConstante.getText()).doubleValue();
    // At the ground the cord is stretched 20 m, so k*20 must exceed the weight; defaults give 2940
    // N against 19200 N.
    if(masa*9.8>=constante*20){
		// Pauses as the pause button does, leaving it to read Continua. The mass field is then
		// selected for correction.
		hilo.putMsg(0);
		btnPausa.setLabel("Continua");
		bPausa=false;
		textMasa.requestFocus();
		textMasa.selectAll();
		return;
	}
	canvas.setNuevo(masa,constante);
    // Sent only after setNuevo, so the new state is in place before code 2 goes out.
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e) {
   if(this.bPausa){
	  hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    }else{
  	  btnPausa.setLabel("  Pausa  ");
  	  hilo.putMsg(2);
  	  bPausa=true;
	}
  }

  /**
   * Sends code 1 and leaves the pause button reading Continua, so the next Pausa press sends 2.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
  	hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

  //Obtener información sobre el applet
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo (España)";
    }

}
