/*
 * Converts one shared value, set by setValue, from a given source scale into any of eight scales.
 * Each getX method takes the scale the value is currently in, turns it into Celsius with an
 * xToCelcius helper, then into the target with celciusToX. When the source equals the target, the
 * switch falls to its default branch and returns the value unchanged. The value is a single static
 * field, so callers set it first and then call the getter for each wanted scale.
 */
package net.zalralio.temperature.model;

/**
 * Holds temperature conversions
 * 
 *
 */
public class Temperature {
	/**
	 * Stored Conversion entries serialize their Scale by constant name, so renaming a constant
	 * stops earlier saved history from loading, while reordering the constants does not.
	 */
	public enum Scale {Celcius, Fahrenheit, Kelvin, Delisle, Newton, Rankine, Reaumur, Romer};

	/**
	 * Shared by every getter and starting at 0, so a getter called before setValue converts 0 from
	 * the given scale.
	 */
	private static float value = 0f;
	
	/**
	 * Example: after setValue(300) with Kelvin, 300 - 273.15 = 26.85 °C, then 9 * 26.85 / 5 + 32 =
	 * 80.33 °F; Fahrenheit input takes the default branch.
	 */
	public static float getFahrenheit(Scale s){
		// This local shadows the static field, which is why every branch reads the stored value
		// through getValue().
		float value = 0f;
		
		switch(s){
			case Celcius:
				value = celciusToFahrenheit(getValue());
				break;
			case Kelvin:
				value = celciusToFahrenheit(kelvinToCelcius(getValue()));
				break;
			case Delisle:
				value = celciusToFahrenheit(delisleToCelcius(getValue()));
				break;
			case Newton:
				value = celciusToFahrenheit(newtonToCelcius(getValue()));
				break;
			case Rankine:
				value = celciusToFahrenheit(rankineToCelcius(getValue()));
				break;
			case Reaumur:
				value = celciusToFahrenheit(reaumurToCelcius(getValue()));
				break;
			case Romer:
				value = celciusToFahrenheit(romerToCelcius(getValue()));				
				break;
			default:
				value = getValue();
		}
		
		return value;
	}
	
	/**
	 * Celsius is the pivot scale, so each case needs only one helper; Celcius input takes the
	 * default branch.
	 */
	public static float getCelcius(Scale s){
		float value = 0f;
		
		switch(s){
			case Kelvin:
				value = kelvinToCelcius(getValue());
				break;
			case Delisle:
				value = delisleToCelcius(getValue());
				break;
			case Newton:
				value = newtonToCelcius(getValue());
				break;
			case Rankine:
				value = rankineToCelcius(getValue());
				break;
			case Reaumur:
				value = reaumurToCelcius(getValue());
				break;
			case Romer:
				value = romerToCelcius(getValue());				
				break;
			case Fahrenheit:
				value = fahrenheitToCelcius(getValue());
				break;
			default:
				value = getValue();
		}
		
		return value;
	}
	
	/**
	 * Example: Fahrenheit 212 gives (212 - 32) * 5 / 9 = 100 °C, then 373.15 K, within float
	 * rounding.
	 */
	public static float getKelvin(Scale s){
		float value = 0f;
		
		switch(s){
			case Celcius:
				value = celciusToKelvin(getValue());
				break;
			case Delisle:
				value = celciusToKelvin(delisleToCelcius(getValue()));
				break;
			case Newton:
				value = celciusToKelvin(newtonToCelcius(getValue()));
				break;
			case Rankine:
				value = celciusToKelvin(rankineToCelcius(getValue()));
				break;
			case Reaumur:
				value = celciusToKelvin(reaumurToCelcius(getValue()));
				break;
			case Romer:
				value = celciusToKelvin(romerToCelcius(getValue()));				
				break;
			case Fahrenheit:
				value = celciusToKelvin(fahrenheitToCelcius(getValue()));
				break;
			default:
				value = getValue();
		}
		
		return value;
	}
	
	/**
	 * Delisle runs backwards: celciusToDelisle(0) is 150 and celciusToDelisle(100) is 0, so hotter
	 * input gives a smaller result.
	 */
	public static float getDelisle(Scale s){
		float value = 0f;
		
		switch(s){
			case Celcius:
				value = celciusToDelisle(getValue());
				break;
			case Kelvin:
				value = celciusToDelisle(kelvinToCelcius(getValue()));
				break;
			case Newton:
				value = celciusToDelisle(newtonToCelcius(getValue()));
				break;
			case Rankine:
				value = celciusToDelisle(rankineToCelcius(getValue()));
				break;
			case Reaumur:
				value = celciusToDelisle(reaumurToCelcius(getValue()));
				break;
			case Romer:
				value = celciusToDelisle(romerToCelcius(getValue()));				
				break;
			case Fahrenheit:
				value = celciusToDelisle(fahrenheitToCelcius(getValue()));
				break;
			default:
				value = getValue();
		}
		
		return value;
	}
	
	public static float getNewton(Scale s){
		float value = 0f;
		
		switch(s){
			case Celcius:
				value = celciusToNewton(getValue());
				break;
			case Kelvin:
				value = celciusToNewton(kelvinToCelcius(getValue()));
				break;
			case Delisle:
				value = celciusToNewton(delisleToCelcius(getValue()));
				break;
			case Rankine:
				value = celciusToNewton(rankineToCelcius(getValue()));
				break;
			case Reaumur:
				value = celciusToNewton(reaumurToCelcius(getValue()));
				break;
			case Romer:
				value = celciusToNewton(romerToCelcius(getValue()));				
				break;
			case Fahrenheit:
				value = celciusToNewton(fahrenheitToCelcius(getValue()));
				break;
			default:
				value = getValue();
		}
		
		return value;
	}
	
	/**
	 * Example: Celcius 0 gives (273.15 + 0) * 9 / 5 = 491.67, the offset that rankineToCelcius
	 * subtracts.
	 */
	public static float getRankine(Scale s){
		float value = 0f;
		
		switch(s){
			case Celcius:
				value = celciusToRankine(getValue());
				break;
			case Kelvin:
				value = celciusToRankine(kelvinToCelcius(getValue()));
				break;
			case Delisle:
				value = celciusToRankine(delisleToCelcius(getValue()));
				break;
			case Newton:
				value = celciusToRankine(newtonToCelcius(getValue()));
				break;
			case Reaumur:
				value = celciusToRankine(reaumurToCelcius(getValue()));
				break;
			case Romer:
				value = celciusToRankine(romerToCelcius(getValue()));				
				break;
			case Fahrenheit:
				value = celciusToRankine(fahrenheitToCelcius(getValue()));
				break;
			default:
				value = getValue();
		}
		
		return value;
	}
	
	/**
	 * Example: Celcius 100 gives 4 * 100 / 5 = 80; Reaumur input takes the default branch.
	 */
	public static float getReamur(Scale s){
		float value = 0f;
		
		switch(s){
			case Celcius:
				value = celciusToReaumur(getValue());
				break;
			case Kelvin:
				value = celciusToReaumur(kelvinToCelcius(getValue()));
				break;
			case Delisle:
				value = celciusToReaumur(delisleToCelcius(getValue()));
				break;
			case Newton:
				value = celciusToReaumur(newtonToCelcius(getValue()));
				break;
			case Rankine:
				value = celciusToReaumur(rankineToCelcius(getValue()));
				break;
			case Romer:
				value = celciusToReaumur(romerToCelcius(getValue()));				
				break;
			case Fahrenheit:
				value = celciusToReaumur(fahrenheitToCelcius(getValue()));
				break;
			default:
				value = getValue();
		}
		
		return value;
	}
	
	/**
	 * Example: Celcius 100 gives 21 * 100 / 40 + 7.5 = 60, and Celcius 0 gives 7.5.
	 */
	public static float getRomer(Scale s){
		float value = 0f;
		
		switch(s){
			case Celcius:
				value = celciusToRomer(getValue());
				break;
			case Kelvin:
				value = celciusToRomer(kelvinToCelcius(getValue()));
				break;
			case Delisle:
				value = celciusToRomer(delisleToCelcius(getValue()));
				break;
			case Newton:
				value = celciusToRomer(newtonToCelcius(getValue()));
				break;
			case Rankine:
				value = celciusToRomer(rankineToCelcius(getValue()));
				break;
			case Reaumur:
				value = celciusToRomer(reaumurToCelcius(getValue()));				
				break;
			case Fahrenheit:
				value = celciusToRomer(fahrenheitToCelcius(getValue()));
				break;
			default:
				value = getValue();
		}
		
		return value;
	}
	
	/**
	 * Because degCelcius is a float, 9 * degCelcius is a float and the division by 5 keeps its
	 * fraction.
	 */
	private static float celciusToFahrenheit(float degCelcius){
		float degFahrenheit = (9 * degCelcius) / 5 + 32;
		
		return degFahrenheit;
	}

	private static float fahrenheitToCelcius(float degFahrenheit){
		float degCelcius = ((degFahrenheit - 32) * 5) / 9;
		
		return degCelcius;
	}
	
	private static float celciusToKelvin(float degCelcius){
		float degKelvin = degCelcius + 273.15f;
		
		return degKelvin;
	}
	
	private static float kelvinToCelcius(float degKelvin){
		float degCelcius = degKelvin - 273.15f;
		
		return degCelcius;
	}

	/**
	 * Reverses celciusToRankine: 491.67 is 273.15 * 9 / 5, so 491.67 maps back to 0 °C.
	 */
	private static float rankineToCelcius(float degRankine){
		float degCelcius = ((degRankine - 491.67f) * 5) / 9;
		
		return degCelcius;
	}
	
	private static float celciusToRankine(float degCelcius){
		float degRankine = (((273.15f + degCelcius) * 9) / 5);
		
		return degRankine;
	}

	private static float celciusToDelisle(float degCelcius){
		float degDelisle = (100 - degCelcius) * 3 / 2;
		
		return degDelisle;
	}
	
	/**
	 * Reverses celciusToDelisle: 150 gives 100 - 2 * 150 / 3 = 0 °C.
	 */
	private static float delisleToCelcius(float degDelisle){
		float degCelcius = 100 - 2 * degDelisle / 3;
		
		return degCelcius;
	}
	
	/**
	 * Example: 100 °C gives 33; newtonToCelcius scales back by 100 / 33.
	 */
	private static float celciusToNewton(float degCelcius){
		float degNewton = 33 * degCelcius / 100;
		
		return degNewton;
	}
	
	private static float newtonToCelcius(float degNewton){
		float degCelcius = (degNewton * 100) / 33;
		
		return degCelcius;
	}
	
	private static float celciusToReaumur(float degCelcius){
		float degReaumur = 4 * degCelcius / 5;
		
		return degReaumur;
	}
	
	private static float reaumurToCelcius(float degReaumur){
		float degCelcius = 5 * degReaumur / 4;
		
		return degCelcius;
	}
	
	private static float celciusToRomer(float degCelcius){
		float degRomer = (21 * degCelcius / 40) + 7.5f;
		
		return degRomer;
	}
	
	/**
	 * Removes the 7.5 offset before scaling, the reverse order of celciusToRomer: 60 gives 52.5 *
	 * 40 / 21 = 100 °C.
	 */
	private static float romerToCelcius(float degRomer){
		float degCelcius = (degRomer - 7.5f) * 40 / 21;
		
		return degCelcius;
	}
	
	/**
	 * Replaces the value for every later getter call, since all conversions read this one field.
	 */
	public static void setValue(float value){
		Temperature.value = value;
	}
	
	public static float getValue(){
		return value;
	}
}
