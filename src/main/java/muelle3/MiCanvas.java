/*
 * Simulates and draws a body thrown straight up from the ground by an elastic cord hung from a 30
 * m post with 10 m natural length, so the cord pulls up while the body is below 20 m and pulls
 * down while it is above 40 m. setNuevo solves the motion in closed form, storing phase-change
 * times and the cycle length. Each mover call then evaluates the current phase's formula at t,
 * switches phase when y crosses a boundary, and repaints. paint and update draw the axis, cord,
 * body, force arrows, readouts and an energy pie from these shared fields.
 */
package muelle3;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
	MuelleApplet3 parent;

	/**
	 * Font and canvas sizes in pixels, refreshed only by origenEscalas, so update and setNuevo use
	 * the values from the last paint.
	 */
	int cAncho;
	int cAlto;
	int wAncho;
	int wAlto;
	int orgX;
	int orgY;
	double escala;
	final double altoPoste=30;
	final double lonGoma=10;
	/**
	 * Holds sqrt(k/m); the formulas use its square as elastic acceleration per metre of stretch,
	 * and the start value matches the default 960 N/m and 300 kg (3.2).
	 */
	double fAngular=Math.sqrt(3200./1000.);
	double y=0;
	double v=0;
	double a;
	/**
	 * The axis shows 50*iEscala metres.
	 */
	int iEscala=1;
	/**
	 * t is the phase clock, rewound once per cycle; tTotal only grows and is what is displayed.
	 */
	double t=0;
	double dt=.01;
	double tTotal;
	double t1;
	double v1;
	double t2;
	double v2;
	double t3;
	double t4;
	double periodo;
	/**
	 * Current phase, 0 to 4, as labelled in mover.
	 */
	int opcion=0;
	boolean bMover=false;
	Image imag;
    Graphics gBuffer;
    Dimension dim;

	public MiCanvas(MuelleApplet3 parent) {
		super();
		this.parent=parent;
		setBackground(Color.white);

	}


  void origenEscalas(Graphics g){
		wAncho=getSize().width;
		wAlto=getSize().height;
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");

		orgY=wAlto-cAlto/2;  //0 de la información y
		// E.g. a 400 px canvas with a 16 px font at iEscala 1 gives (400-16)/50 = 7.68 px/m.
		escala=(wAlto-cAlto)/(50.*iEscala);//en pixels/m (se ven 50*iEscala m).
		orgX=4*cAncho;       //Origen de la información y de los vectores
	}

	void setNuevo(double masa, double cte){
		double yEquilibrio;
		fAngular=Math.sqrt(cte/masa);
		y=0;
		t=0;
		tTotal=0;
		v=0;
		opcion=0;
		iEscala=1;
		escala=(wAlto-cAlto)/50.;
		bMover=true;
		// Here the amplitude 20-9.8/fAngular² is at most 10, so y=A(1-cos) peaks at 2A, at most
		// 20, and mover never leaves phase 0.
		if(fAngular*fAngular*20<=19.6){ // caso imposible
		  repaint();
		  return;
		}
		yEquilibrio=20.-9.8/(fAngular*fAngular);
		// The body starts at rest at y=0, so y=A(1-cos wt); solving y=20 gives
		// cos(w*t1)=-9.8/(w²A).
		t1=Math.acos(-9.8/(fAngular*fAngular*yEquilibrio))/fAngular;
		// velocidad del cuerpo al llegar a y=20
		v1=(yEquilibrio)*fAngular*Math.sin(fAngular*t1);
		// Reaching 40 m needs v1² > 2*9.8*20 = 392; since v1² = 400w²-392, this is 400w² > 784.
		// With defaults w²=3.2: v1²=888, v2²=496.
		if(fAngular*fAngular*20*20>784){ // condición lonGoma alcanzada
		  v2=Math.sqrt(v1*v1-392);
		  t2=t1+(v1-v2)/9.8;
		  //altura máxima
		  double b=9.8/(fAngular*fAngular)-40;
		  double yMax=-b+Math.sqrt(b*b-1200);
		  int m=1;
		  // aumenta la escala hasta que yMax quepa en pantalla
		  do{
			 m=(int) (yMax/(50*iEscala));
			 if(m==0)
				break;
			 iEscala++;
		  }while(m>0);
		  escala=(wAlto-cAlto)/(50.*iEscala);
		  // tMax is when speed reaches zero in the upper oscillation; by symmetry t3 is the return
		  // to 40 m, and the drop from 40 to 20 takes as long as the rise, t2-t1.
		  double tMax=t2+Math.atan(fAngular*v2/9.8)/fAngular;

		  t3=2*tMax-t2;
		  t4=t3+(t2-t1);
		}else  // condición no alcanzada
		 t4=t1+2*v1/9.8;
		// Phase 4 covers 20 m down to the ground and back up, taking 2*t1 from t4, so the return
		// happens at t4+2*t1 and subtracting periodo brings t back to t1.
		periodo=t4+t1;
		repaint();
	}

  /**
   * Phase changes take effect on the next call, so each phase's formula can run one dt past its
   * boundary.
   */
  void mover(){
	switch(opcion){
	// suelo-goma
	case 0 :
		y=(20-9.8/(fAngular*fAngular))*(1-
				Math.cos(fAngular*t));
		v=fAngular*(20-9.8/(fAngular*fAngular))*Math.sin(fAngular*t);
		a=fAngular*fAngular*(altoPoste-y-lonGoma)-9.8;//a=k*x/m-g
		if(y>20)
			opcion=1;
		break;

	// suelo-subida sin goma
	case 1 :
		y=20+v1*(t-t1)-4.9*(t-t1)*(t-t1);
		v=v1-9.8*(t-t1);
		a=-9.8;
		if(y>40)
			opcion=2;
		if(y<20)
			opcion=4;
		break;

	// Cima con goma
	case 2 :
		y=40-9.8/(fAngular*fAngular)+v2/
			(fAngular)*Math.sin(fAngular*(t-t2))+9.8/(fAngular*fAngular)*Math.cos(fAngular*(t-t2));
		v=v2*Math.cos(fAngular*(t-t2))-9.8/(fAngular)*Math.sin(fAngular*(t-t2));
		a=-fAngular*fAngular*(y-altoPoste-lonGoma)-9.8;
		if(y<40)
		  opcion=3;
		break;

	//Caida sin goma
	case 3 :
		y=40-v2*(t-t3)-4.9*(t-t3)*(t-t3);
		v=-v2-9.8*(t-t3);
		a=-9.8;
		if(y<20)
			opcion=4;
		break;

	// Bajada con goma
	case 4 :
		y=20-9.8/(fAngular*fAngular)-v1/fAngular*Math.sin(fAngular*(t-t4))+
			9.8/(fAngular*fAngular)*Math.cos(fAngular*(t-t4));
		v=-v1*Math.cos(fAngular*(t-t4))-9.8/(fAngular)*Math.sin(fAngular*(t-t4));
		a=fAngular*fAngular*(altoPoste-y-lonGoma)-9.8;
		if(y>20){
			opcion=1;
			t-=periodo;
		}
		break;
	}
	  t+=dt;
	  tTotal+=dt;
	  repaint();
  }

  /**
   * The axis has a labelled tick every 5*iEscala m and four unlabelled subticks between them.
   */
  void dispositivo(Graphics g){
    String s;
    int x1;
    int y1=0;

    g.setColor(Color.black);
    x1=orgX;
    g.drawLine(x1,0,x1,wAlto-cAlto/2);
    for(int i=0;i<=(50*iEscala);i+=5*iEscala){ //altura hasta 50 m
      y1=orgY-(int) (escala*i);
      g.drawLine(x1,y1,x1-cAncho,y1);
      s=String.valueOf(i);
      g.drawString(s,x1-cAncho-g.getFontMetrics().stringWidth(s),y1+cAlto/4);
      if(i==50*iEscala)
		break;
      for(int j=1;j<5;j++){ //subescala
	y1=orgY-(int) (escala*(i+j*iEscala));
	g.drawLine(x1,y1,x1-cAncho/2,y1);
      }
    }

    int y2;
    x1+=cAncho;
    y2=orgY-(int) (altoPoste*escala); //y de enganche del muelle con el techo
    int lGoma=(int) (lonGoma*escala);
    y1=orgY-(int) (y*escala);
    // Black is the unstretched cord and gray its stretch; in free flight only a slack line between
    // post and body is drawn.
    switch(opcion){
		case 0:
		case 4: g.fillRect(x1,y2,cAncho/2,lGoma);
				g.setColor(Color.gray);
				g.fillRect(x1,y2+lGoma,cAncho/2,y1-y2-lGoma);
				break;
		case 1:
		case 3: if(y<altoPoste) //si no, al tener colision el muelle no lo puede meter
				g.fillRect(x1,y2,cAncho/2,y1-y2);    //en su sitio.
				else
				g.fillRect(x1,y1,cAncho/2,y2-y1);
				break;
		case 2: g.fillRect(x1,y2-lGoma,cAncho/2,lGoma);
				g.setColor(Color.gray);
				g.fillRect(x1,y1,cAncho/2,y2-lGoma-y1);
				break;
    }
    g.setColor(Color.red);
    g.fillOval(orgX+3*cAncho/4,y1-cAncho/2,cAncho,cAncho);
    g.setColor(Color.black);
    x1+=5*cAncho;
    s=String.valueOf(Math.round(tTotal*100)/100.);
    g.drawString("t(s):",x1,cAlto);
    g.drawString(s,x1+7*cAncho,cAlto);
    s=String.valueOf(Math.round(y*100)/100.);
    g.drawString("y(m):",x1,2*cAlto);
    g.drawString(s,x1+7*cAncho,2*cAlto);
    s=String.valueOf(Math.round(v*100)/100.);
    g.drawString("v(m/s):",x1,3*cAlto);
    g.drawString(s,x1+7*cAncho,3*cAlto);
    s=String.valueOf(Math.round(a*10)/10.);
    g.drawString("a(m/s2):",x1,4*cAlto);
    g.drawString(s,x1+7*cAncho,4*cAlto);
    if(bMover){
      y1=orgY-(int) (y*escala);
      dibujaFlecha(g,2*cAncho,-Math.PI/2,Color.blue,orgX+3*cAncho,y1);
      if(opcion==0||opcion==4){
		 // The cord arrow grows with stretch (w²*(20-y)), while the weight arrow is always
		 // 2*cAncho long.
		 int longitud=(int)(2*cAncho*fAngular*fAngular*(20-y));
		 dibujaFlecha(g,longitud,Math.PI/2,Color.red,orgX+3*cAncho,y1);
		}
		if(opcion==2){
		 int longitud=(int)(cAncho*2*fAngular*fAngular*(y-altoPoste-lonGoma));
		 dibujaFlecha(g,longitud,-Math.PI/2,Color.red,orgX+3*cAncho,y1);
		}
      leyendas(g);
      energias(g);
    }

  }

  void leyendas(Graphics g){
    int y1=wAlto-2;
    g.setColor(Color.black);

    g.drawString("Vectores:",orgX+5*cAncho,y1);

    g.drawString("Peso",orgX+14*cAncho+cAlto,y1);


    g.drawString("Fuerza goma",orgX+21*cAncho+2*cAlto,y1);
    g.setColor(Color.blue);
    g.fillRect(orgX+13*cAncho,wAlto-cAlto/2,cAlto,cAncho/2);

    g.setColor(Color.red);
    g.fillRect(orgX+20*cAncho+cAlto,wAlto-cAlto/2,cAlto,cAncho/2);
  }

  void energias(Graphics g){
	// Energies are per unit mass: 9.8*y, v²/2 and w²*stretch²/2.
	double ePotGravitatoria=9.8*y,eCinetica,ePotElastica=0;
	eCinetica=v*v/2;
	if(opcion==0||opcion==4)
		ePotElastica=.5*fAngular*fAngular*(20-y)*(20-y);
	if(opcion==2)
		ePotElastica=.5*fAngular*fAngular*(y-altoPoste-lonGoma)*(y-altoPoste-lonGoma);
	int  orgXEnergia=wAncho/2+orgX;
	int r=(wAncho-cAlto-orgXEnergia)/2;
	g.setColor(Color.lightGray);
	g.fillOval(orgXEnergia-r,wAlto/2-r,2*r,2*r);
	// The blue arc covers potential plus elastic, red is then painted over its elastic share, and
	// the uncovered light gray part stands for kinetic energy.
	int angulo=(int)(360*(ePotGravitatoria+ePotElastica)/(ePotGravitatoria+ePotElastica+eCinetica));
	g.setColor(Color.blue);
	g.fillArc(orgXEnergia-r,wAlto/2-r,2*r,2*r,0,angulo);
	angulo=(int)(360*(ePotElastica)/(ePotGravitatoria+ePotElastica+eCinetica));
	g.setColor(Color.red);
	g.fillArc(orgXEnergia-r,wAlto/2-r,2*r,2*r,0,angulo);

	g.setColor(Color.red);
	g.fillRect(wAncho/2+8*cAlto,wAlto-7*cAlto/2,cAncho,cAlto/4);
	g.setColor(Color.blue);
	g.fillRect(wAncho/2+8*cAlto,wAlto-5*cAlto/2,cAncho,cAlto/4);
	g.setColor(Color.gray);
	g.fillRect(wAncho/2+8*cAlto,wAlto-3*cAlto/2,cAncho,cAlto/4);
	g.setColor(Color.black);
	g.drawString("Energía cinética",wAncho/2+8*cAlto+2*cAncho,wAlto-cAlto);
	g.drawString("Energía elástica",wAncho/2+8*cAlto+2*cAncho,wAlto-3*cAlto);
	g.drawString("Energía potencial",wAncho/2+8*cAlto+2*cAncho,wAlto-2*cAlto);
  }

  void dibujaFlecha(Graphics g,int lon,double fi,Color c,int x1,int y1){
    int x2,y2,x3,y3,cap;
    cap=g.getFontMetrics().getHeight()/2;
    // Negative lengths, such as a slack cord before the phase switch, draw nothing.
    if(lon<1)
      return;
    x2=x1+(int)(lon*Math.cos(fi));
    y2=y1-(int)(lon*Math.sin(fi));
    g.setColor(c);
    g.drawLine(x1,y1,x2,y2);
    // The two head strokes are half a font height long, 30 degrees either side of the shaft.
    x3=x2-(int)(cap*Math.cos(fi-Math.PI/6));
    y3=y2+(int)(cap*Math.sin(fi-Math.PI/6));
    g.drawLine(x2,y2,x3,y3);
    x3=x2-(int)(cap*Math.sin(-fi+Math.PI/3));
    y3=y2+(int)(cap*Math.cos(-fi+Math.PI/3));
    g.drawLine(x2,y2,x3,y3);
  }

  @Override
  public void paint(Graphics g){
		origenEscalas(g);
	    dispositivo(g);
	}

  @Override
  public void update(Graphics g)  {
		Dimension d = getSize();
		// Draws into an off-screen image, rebuilt only when the canvas size changes, then copies
		// it to the screen in one call.
		if ( (gBuffer==null) || (d.width != dim.width) || (d.height != dim.height) )
			{
			dim = d;
			imag = createImage(d.width, d.height);
			gBuffer = imag.getGraphics();
			}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0, 0, d.width, d.height);
		dispositivo(gBuffer);
		g.drawImage(imag,0,0,null);
	}

}
