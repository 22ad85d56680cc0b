/*
 * Command-line front end for index administration. When arguments start with "direct", it runs one
 * operation and returns. With no arguments, it prints a usage text and then reads commands from
 * standard input until exit, quit or end of input. Every operation goes through the static methods
 * of ESSearchServerUIManager. Delete-by-query always targets index "ad_crowd_base_info" with type
 * "ad_crowd" and sends one request per dt value.
 */
package com.belreno.es.controler;

import com.belreno.es.manager.ui.ESSearchServerUIManager;
import com.belreno.es.pojos.search.SearchConditionItem;
import com.belreno.es.pojos.search.SearchConditionPojo;
import com.belreno.es.utils.MyLogger;
import com.belreno.es.utils.StaticValue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SystemControler {

	private static MyLogger logger=new MyLogger(SystemControler.class);
	public static void main(String[] args) throws Exception {
		if(args!=null&&args.length>0){
			if(args[0].equalsIgnoreCase("direct")){
				// Direct mode needs at least four arguments; shorter direct commands fall through
				// and do nothing before the return below.
				if(args.length>=4){
					// Exactly four arguments with "delete" remove an index or type, as in "direct
					// delete idx typ".
					if(args.length==4&&args[1].equals("delete")){
						String index_name=args[2];
						String index_type=args[3];
						ESSearchServerUIManager.deleteIndexOrType(index_name, index_type);
					}else if(args.length==4&&args[1].equals("create")){
						String index_name=args[2];
						// Only args[2] is used for create; args[3] must be present to reach this
						// branch but is ignored.
						ESSearchServerUIManager.createIndex(index_name);
					}else{
						// Reached only with five or more arguments, since four-argument deletes
						// were taken above: args[2] is the column, args[3] its value, and each
						// later argument is one dt value.
						if(args[1].equals("delete")){
							String column_name=args[2];
							String column_value=args[3];
							//通过搜索条件删除所有的数据
							SearchConditionPojo searchConditionPojo=null;
							List<SearchConditionItem> searchConditionList=new ArrayList<SearchConditionItem>();
							SearchConditionItem searchConditionItem=null;
							// For "direct delete crowd_id 42 d1 d2" this loop sends two deletes:
							// crowd_id=42 with dt=d1, then crowd_id=42 with dt=d2.
							for(int i=4;i<args.length;i++){
								// The same list object is reused for every pojo, so each request
								// is sent before the list is cleared for the next dt.
								searchConditionList.clear();
								searchConditionPojo=new SearchConditionPojo();
								searchConditionPojo.setIndexName("ad_crowd_base_info");
								searchConditionPojo.setIndexType("ad_crowd");
								
								searchConditionItem=new SearchConditionItem();
								searchConditionItem.setName(column_name);
								searchConditionItem.setValue(column_value);
								searchConditionList.add(searchConditionItem);
								
								searchConditionItem=new SearchConditionItem();
								searchConditionItem.setName("dt");
								searchConditionItem.setValue(args[i]);
								searchConditionList.add(searchConditionItem);
								searchConditionPojo.setSearchConditionItemList(searchConditionList);
								logger.info("delete operator begin!");
								ESSearchServerUIManager.deleteIndexByQuery(searchConditionPojo);
								logger.info("delete operator end!");
							}
						}else if(args.length==6&&args[1].equals("add_data")){
							// args[5] must be a fully qualified class name; if it cannot be
							// loaded, ClassNotFoundException propagates out of main.
							Class my_class=Class.forName(args[5]);
							ESSearchServerUIManager.addRootDataToIndex(args[2], args[3], args[4],my_class);
						}
					}
					
				}
			}else{
				// Any first argument other than "direct" (case-insensitive) only prints this
				// message.
				System.out.println("direct 方式输入有问题，please check!");
			}
			// Returning here means the interactive loop runs only when no arguments were given.
			return;
		}
		
		String create_index_by_indexName="create indexName";
		String delele_index_by_indexName="delete indexName";
		String delele_index_by_query="delete crowdid dt1 dt2 dt3 dt4";
		String add_root_data="add_data indexName indexType root_path all_class_path";
		String usage=new StringBuilder("PS---\n")
		.append("创建索引:").append(create_index_by_indexName).append(StaticValue.separator_next_line)
		.append("删除索引:").append(delele_index_by_indexName).append(StaticValue.separator_next_line)
		.append("通过query删除索引:").append(delele_index_by_query).append(StaticValue.separator_next_line)
		.append("添加指定目录的类型的索引:").append(add_root_data).append(StaticValue.separator_next_line)
		.append("系统退出:").append("exit | quit")
		.toString();
		System.out.println(usage);
		String temp_line=null;
		BufferedReader br=new BufferedReader(new InputStreamReader(System.in,"utf-8"));
		String cmd=null;
		String[] cmd_array=null;
		// The loop ends on end of input; exit and quit instead end the process through
		// System.exit(0).
		while((temp_line=br.readLine())!=null){
			temp_line=temp_line.trim();
			if("exit".equalsIgnoreCase(temp_line)||"quit".equalsIgnoreCase(temp_line)){
				br.close();
				logger.info("ES client system will exit!");
				System.exit(0);
			}
			// Splitting on runs of whitespace gives a one-element array for a single word or an
			// empty line, so those lines reach the invalid-input message.
			cmd_array=temp_line.split("\\s+");
			if(cmd_array.length>=2){
				cmd=cmd_array[0];
				if("create".equalsIgnoreCase(cmd)){
					// Tokens after the index name are ignored.
					ESSearchServerUIManager.createIndex(cmd_array[1]);
				}else if("delete".equalsIgnoreCase(cmd)){
					//删除索引或者删除索引行
					if(cmd_array.length==2){//删除索引
						ESSearchServerUIManager.deleteIndex(cmd_array[1]);
					}else if(cmd_array.length>=3){
						//通过搜索条件删除所有的数据
						SearchConditionPojo searchConditionPojo=null;
						List<SearchConditionItem> searchConditionList=new ArrayList<SearchConditionItem>();
						SearchConditionItem searchConditionItem=null;
						// cmd_array[1] is the crowd_id and each later token is a dt, so "delete 42
						// d1 d2" sends two delete-by-query requests.
						for(int i=2;i<cmd_array.length;i++){
							searchConditionList.clear();
							searchConditionPojo=new SearchConditionPojo();
							searchConditionPojo.setIndexName("ad_crowd_base_info");
							searchConditionPojo.setIndexType("ad_crowd");
							
							searchConditionItem=new SearchConditionItem();
							searchConditionItem.setName("crowd_id");
							searchConditionItem.setValue(cmd_array[1]);
							searchConditionList.add(searchConditionItem);
							
							searchConditionItem=new SearchConditionItem();
							searchConditionItem.setName("dt");
							searchConditionItem.setValue(cmd_array[i]);
							searchConditionList.add(searchConditionItem);
							
							searchConditionPojo.setSearchConditionItemList(searchConditionList);
							ESSearchServerUIManager.deleteIndexByQuery(searchConditionPojo);
						}
					}
				}else if("add_data".equalsIgnoreCase(cmd)){
					//indexName, indexType, index_rootPath,indexPojoClass
					if(cmd_array.length==5){
						// An unknown class name throws ClassNotFoundException, which leaves main
						// and ends the loop.
						Class my_class=Class.forName(cmd_array[4]);
						ESSearchServerUIManager.addRootDataToIndex(cmd_array[1], cmd_array[2], cmd_array[3],my_class);
					}else{
						System.out.println("add_datat cmd is error,input string is not valid,please look at the ps!");	
					}
				}else{
					System.out.println("input string is not valid,please look at the ps!");
				}
			}else{
				System.out.println("input string is not valid,please look at the ps!");
			}
			// Printed after every non-exit line, valid or not.
			System.out.println("cmd done,come on!");
		}
	}
}
