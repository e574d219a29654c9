/*
 * Lists every Country row ordered by its country field and copies only that field into CountryPojo
 * objects. The query runs in a transaction on a new EntityManager. The response is marked
 * "success" only after the query and the copy finish, so an exception returns it as "failed".
 */
package com.galteto.country.services;

import com.galteto.country.beans.CountryPojo;
import com.galteto.country.beans.RequestBeanCountry;
import com.galteto.hibernate.entity.Country;
import com.galteto.pojo.response.ResponsePojo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class CountryListAdService {

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object doExecute(RequestBeanCountry objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// Starting as "failed" means any exception thrown before the end leaves that text in
			// the returned response.
			responseObj.setResponseTxt("failed");
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			List<CountryPojo> dataList = new ArrayList<CountryPojo>();
			TypedQuery<Country> query = entityManager
					.createQuery("from " + Country.class.getName() + " order by country ", Country.class);
			List<?> resultListCat = query.getResultList();

			Iterator<?> iteratorCat = resultListCat.iterator();

			while (iteratorCat.hasNext()) {
				Country myObj = (Country) iteratorCat.next();
				CountryPojo subObj=new CountryPojo();
				subObj.setCountry(myObj.getCountry());
				dataList.add(subObj);
			}

			// An empty table still ends as "success", but with obj left unset and the message
			// "Records Not Found"; three rows give "Total Found: 3".
			if(dataList!=null&&dataList.size()>0) {
				responseObj.setObj(dataList);
				responseObj.setMessage("Total Found: "+dataList.size());
			}
			else
				responseObj.setMessage("Records Not Found");
			
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
