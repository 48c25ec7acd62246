/*
 * Holds a shared java.util.Random, seeded by its default constructor.
 */
package app.visualizer.touch;

import java.util.Random;

public class Randomizer {
	
	public Random random = new Random();
	
}
