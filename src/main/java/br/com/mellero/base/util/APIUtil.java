/*
 * Maps JSON arrays and objects onto bean classes, and beans back onto JSON objects, by reflection
 * over fields marked with CampoAPI. Reading happens in two passes: getRegrasConversao inspects a
 * sample array once and builds one conversion rule per readable field. The private fromJson then
 * applies those rules to every item, creating each bean through its no-argument constructor and
 * calling its setters. Nested lists recurse through the same pair. Writing goes through
 * toJsonObject, which reads getters and gives nulls, booleans and doubles fixed JSON forms; toJson
 * only turns its result into a string.
 */
package br.com.mellero.base.util;

import br.com.mellero.base.annotation.CampoAPI;
import br.com.mellero.base.bean.AbstractBean;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"rawtypes","unchecked"})
public class APIUtil {

	/**
	 * Metodo para retornar as regras de conversão dos campos de uma classe, que podem ser genéricas para toda lista ou específicas
	 * @param classe classe cujos campos serão convertidos
	 * @param json de amostra
	 * @return regras de conversão dos campos encontrados na amostra
	 */
	public static List<RegraConversaoField> getRegrasConversao(Class classe,JSONArray json){
		List<RegraConversaoField> regrasConversao = new ArrayList<>();
		// An empty sample gives an empty rule list, which also ends the recursion for a nested
		// list whose merged sample is empty.
		if (json.length()==0) {
			return regrasConversao;
		}
		// getDeclaredFields covers only fields declared on this class itself, so inherited fields
		// never get a rule.
		for (Field field : classe.getDeclaredFields()) {
			String nomeCampo = null;
			Boolean recebe = false;
			// Only fields annotated with recebe set to true are read, and a non-empty nomeLista
			// replaces nome as the JSON key.
			CampoAPI campoAPI = field.getAnnotation(CampoAPI.class);
			if (campoAPI != null) {
				nomeCampo = campoAPI.nome();
				recebe = campoAPI.recebe();
				if (!campoAPI.nomeLista().isEmpty()) {
					nomeCampo = campoAPI.nomeLista();
				}
			}
			if (!recebe || nomeCampo == null) {
				continue;
			}
			String nomeField = field.getName();
			String nomeSetter = Util.getSetterAtributo(nomeField);
			Class<?> fieldType = field.getType();
			try {
				// The setter must be public and take exactly the field's declared type; otherwise
				// NoSuchMethodException is printed and the field is skipped.
				Method metodo = classe.getMethod(nomeSetter, fieldType);
				Object valorJson = null;
				// Only the first item decides each field's rule: a key missing there is skipped
				// for the whole array even if later items have it, and the type of its value there
				// picks the branch below.
				JSONObject primeiroItem = json.getJSONObject(0);
				if (primeiroItem.has(nomeCampo)) {
					valorJson = primeiroItem.get(nomeCampo);
				}else {
					continue;
				}
				// Branch order matters: a Double field whose sample value is a String is caught by
				// the next test before the general Number case further down.
				if (fieldType.equals(List.class) && (valorJson instanceof JSONArray)) {
					// The element class comes from the setter's generic parameter, e.g.
					// setItens(List<Item>) gives Item, so the parameter must be declared with a
					// type argument.
					Type[] generics = metodo.getGenericParameterTypes();
					ParameterizedType type = (ParameterizedType) generics[0];
					final Class classeLista = (Class<?>) type.getActualTypeArguments()[0];
					
					// junta os itens das listas de todos os objetos para formar a amostra da lista
					JSONArray listaAmostra = new JSONArray();
					// Objects lacking the array are skipped, so nested rules are sampled from the
					// elements of every object's list, not just the first one's.
					for (int i = 0; i < json.length(); i++) {
						JSONObject objeto = json.getJSONObject(i);
						JSONArray arrayItem = objeto.optJSONArray(nomeCampo);
						if (arrayItem==null) {
							continue;
						}
						for (int j = 0; j < arrayItem.length(); j++) {
							listaAmostra.put(arrayItem.get(j));
						}
					}
					
					// Nested rules are built once here and handed to fromJson at conversion time,
					// so inner lists are not sampled again for each parent item.
					List<RegraConversaoField> regrasLista = getRegrasConversao(classeLista, listaAmostra);
					regrasConversao.add(new RegraConversaoField(metodo,nomeCampo,regrasLista) {
						@Override
						public void setaValor(AbstractBean objeto,JSONObject json) throws InvocationTargetException, IllegalAccessException, JSONException {
							getMetodo().invoke(objeto, fromJson(classeLista, json.getJSONArray(getNomeCampoJson()), getRegras()));
						}
					});
				}else if((fieldType.equals(Double.class) && (valorJson instanceof String))) {
					regrasConversao.add(new RegraConversaoField(metodo,nomeCampo) {
						@Override
						public void setaValor(AbstractBean objeto,JSONObject json) throws InvocationTargetException, IllegalAccessException, JSONException {
							// An empty string sets 0.0, while "3.5" sets 3.5.
							getMetodo().invoke(objeto, ((String) json.get(getNomeCampoJson())).isEmpty() ? 0.0 : Double.valueOf((String) json.get(getNomeCampoJson())));
						}
					});
				}else if((fieldType == Integer.class) && (valorJson instanceof String)) {
					regrasConversao.add(new RegraConversaoField(metodo,nomeCampo) {
						@Override
						public void setaValor(AbstractBean objeto,JSONObject json) throws InvocationTargetException, IllegalAccessException, JSONException {
							// "12" sets 12, while a non-numeric string such as "abc" prints the
							// stack trace and sets 0.
							try {
								getMetodo().invoke(objeto, Integer.valueOf((String) json.get(getNomeCampoJson())));
							} catch (NumberFormatException e) {
								e.printStackTrace();
								getMetodo().invoke(objeto, 0);
							}
						}
					});
				}else if(fieldType.equals(Boolean.class) && (valorJson instanceof Integer)) {
					regrasConversao.add(new RegraConversaoField(metodo,nomeCampo) {
						@Override
						public void setaValor(AbstractBean objeto,JSONObject json) throws InvocationTargetException, IllegalAccessException, JSONException {
							// Only the integer 1 maps to true; 0, 2 or -1 all map to false.
							getMetodo().invoke(objeto, (new Integer((Integer) json.get(getNomeCampoJson())) == 1 ? true : false));
						}
					});
				}else if(fieldType.equals(Double.class) && (valorJson instanceof Number)) {
					regrasConversao.add(new RegraConversaoField(metodo,nomeCampo) {
						@Override
						public void setaValor(AbstractBean objeto,JSONObject json) throws InvocationTargetException, IllegalAccessException, JSONException {
							// Any number is set as a double, whole ones widened, e.g. 5 is set as 5.0.
							getMetodo().invoke(objeto, ((Number)json.get(getNomeCampoJson())).doubleValue());
						}
					});
				}else if(fieldType.equals(int.class) && (valorJson instanceof String)) {
					// Same parsing as the Integer case, but the setter lookup used int.class, so a
					// primitive int field needs its own branch.
					regrasConversao.add(new RegraConversaoField(metodo,nomeCampo) {
						@Override
						public void setaValor(AbstractBean objeto,JSONObject json) throws InvocationTargetException, IllegalAccessException, JSONException {
							try {
								getMetodo().invoke(objeto, Integer.valueOf((String)json.get(getNomeCampoJson())));
							} catch (NumberFormatException e) {
								e.printStackTrace();
								getMetodo().invoke(objeto, 0);
							}
						}
					});
				}else {
					// Any other pairing passes the JSON value as it is; if its runtime type does
					// not fit the setter, the IllegalArgumentException is printed and the field
					// keeps its default.
					regrasConversao.add(new RegraConversaoField(metodo,nomeCampo) {
						@Override
						public void setaValor(AbstractBean objeto,JSONObject json) throws InvocationTargetException, IllegalAccessException, JSONException {
							try {
								getMetodo().invoke(objeto, json.get(getNomeCampoJson()));
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							}
						}
					});
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return regrasConversao;
	}
	
	public static List<? extends AbstractBean> fromJson(Class classe,JSONArray json){
		// An empty array returns null rather than an empty list, so callers must check for null.
		if (json.length()<1) {
			return null;
		}
		// Passing null rules makes the private overload sample this same array.
		return fromJson(classe, json, null);
	}
	
	public static AbstractBean fromJson(Class classe,JSONObject json){
		// Wrapping the object in a one-item array reuses the list path, with the object itself as
		// the sample.
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(json);
		return fromJson(classe, jsonArray, null).get(0);
	}
	
	private static List<AbstractBean> fromJson(Class classe,JSONArray json,List<RegraConversaoField> regras){
		// Top-level calls sample the array being converted; calls from list rules arrive with
		// their rules already built.
		if (regras==null) {
			regras = getRegrasConversao(classe, json);
		}
		List<AbstractBean> beans = new ArrayList<AbstractBean>();
		for (int i = 0; i < json.length(); i++) {
			AbstractBean bean = null;
			JSONObject jsonObject = null;
			try {
				jsonObject = json.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				// newInstance needs an accessible no-argument constructor on the bean class.
				bean = (AbstractBean) classe.newInstance();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
			// Each rule runs on its own: a failure in one, such as a key missing from this item,
			// is printed and the remaining fields are still set.
			for (RegraConversaoField regra : regras) {
				try {
					regra.setaValor(bean,jsonObject);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			beans.add(bean);
		}
		return beans;
	}
	
	
	
	
	public static JSONObject toJsonObject(AbstractBean bean){
		
		JSONObject json = new JSONObject();
		
		Class classe = bean.getClass();
		
		for (Field field : classe.getDeclaredFields()) {
			CampoAPI campoAPI = field.getAnnotation(CampoAPI.class);
			// Writing is gated by envia while reading is gated by recebe, so a field can travel in
			// one direction only.
			if (campoAPI==null || !campoAPI.envia()) {
				continue;
			}
			try {
				Method metodo = classe.getMethod(Util.getGetterAtributo(field.getName()));
				// The presence of nomeLista, not the field type, selects list output; each element
				// is serialized through toJson, parsed back into a JSONObject, and the array goes
				// under nomeLista.
				if(!campoAPI.nomeLista().isEmpty()) {
					List<AbstractBean> listagem = (List<AbstractBean>) metodo.invoke(bean);
					JSONArray jsonArray = new JSONArray();
					for (AbstractBean beanLista : listagem) {
						jsonArray.put(new JSONObject(toJson(beanLista)));
					}
					json.put(campoAPI.nomeLista(), jsonArray);
				}else {
					Object valor = metodo.invoke(bean);
					// A Double 2.5 is written as the string "2.5", the same form the
					// String-to-Double reading rule accepts.
					if ((campoAPI.formato().equals(String.class) || field.getType().equals(Double.class)) && valor!=null) {//transforma para ter o . no lugar da ,
						json.put(campoAPI.nome(), valor.toString());
					}else {
						if (field.getType().equals(Boolean.class)) {
							// Booleans become 1 or 0, with null counting as 0, the inverse of the
							// Integer-to-Boolean reading rule.
							json.put(campoAPI.nome(), (valor != null && (Boolean) valor) ? 1 : 0);
						}else if(field.getType().equals(String.class) && valor==null){
							// A null String is written as "", and a null Double as "0.0", so these
							// keys are always present.
							json.put(campoAPI.nome(), "");
						}else if(field.getType().equals(Double.class) && valor==null){
							json.put(campoAPI.nome(), "0.0");
						}else{
							// Other values, nulls included, go to put unchanged.
							json.put(campoAPI.nome(), valor);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		
		return json;
		
	}
	
	public static String toJson(AbstractBean bean){
		return toJsonObject(bean).toString();
	}
	
	

}
